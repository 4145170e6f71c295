package unnamed;

import android.content.Context;

import java.io.File;

/** The folder of the worker pool's disk store, under the app's cache folder. */
public final class ContextDirProvider {
    public final Context context;

    public ContextDirProvider(Context context) {
        this.context = context;
    }

    public File get() {
        File dir = new File(context.getCacheDir(), "worker-pool");
        dir.mkdirs();
        return dir;
    }
}
