/*
 * Identifies the platform through fixed values: "ctv" as the name and "sdk-ctv" as the id.
 */
package unnamed;

import androidx.annotation.NonNull;

/** Identifies the CTV platform. */
public final class CtvIdentity implements Identity {
    @NonNull
    @Override
    public String getName() {
        return "ctv";
    }

    @NonNull
    @Override
    public String getId() {
        return "sdk-ctv";
    }
}
