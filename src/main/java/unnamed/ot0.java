package unnamed;

import java.util.logging.Logger;

public final class ot0 {
    public static final Logger a = Logger.getLogger("okio.Okio");

    private ot0() {
    }
}
