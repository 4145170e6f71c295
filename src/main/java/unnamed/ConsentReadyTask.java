package unnamed;

import android.widget.Toast;

/** Runs the success action once the consent module is ready; on an error, shows it and runs the fallback. */
public class ConsentReadyTask implements ThrowingRunnable<Exception> {
    public final String errorMessage;
    public final Tasks.Action success;
    public final FallbackAction fallback;

    public ConsentReadyTask(String errorMessage, Tasks.Action success, FallbackAction fallback) {
        this.errorMessage = errorMessage;
        this.success = success;
        this.fallback = fallback;
    }

    @Override
    public void call() {
        try {
            success.call();
        } catch (Exception e) {
            Toast.makeText(fallback.activity, errorMessage, Toast.LENGTH_LONG).show();
            fallback.call();
        }
    }
}
