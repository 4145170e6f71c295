package unnamed;

import okhttp3.internal.platform.Platform;

/** Writes log messages through OkHttp's platform logger. */
public class ds0 {
    public static final int INFO = 4;
    public static final a c = new a();
    public static final ds0 a = new ds0();

    public static final class a {
    }

    public void i(String message, int level, Throwable t) {
        Platform.get().log(level, message, t);
    }

    /** i() with defaults: mask bit 2 leaves out the level (INFO), bit 4 the throwable. */
    public static void j(ds0 self, String message, int level, Throwable t, int mask, Object unused) {
        if ((mask & 2) != 0) {
            level = INFO;
        }
        if ((mask & 4) != 0) {
            t = null;
        }
        self.i(message, level, t);
    }
}
