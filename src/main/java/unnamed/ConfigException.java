/*
 * Throwable whose constructor rejects a null message by throwing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigException extends Throwable {
    public ConfigException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
