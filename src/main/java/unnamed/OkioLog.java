/*
 * Holds one static java.util.logging Logger named "okio.Okio"; the class cannot be instantiated.
 */
package unnamed;

import java.util.logging.Logger;

public final class OkioLog {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private OkioLog() {
    }
}
