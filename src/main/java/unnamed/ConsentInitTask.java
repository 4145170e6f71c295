package unnamed;

import android.widget.Toast;

/** Runs when the consent module is ready; shows the error and completes with false if that fails. */
public class ConsentInitTask implements ThrowingRunnable<Exception> {
    public final String errorMessage;
    public final ConsentFallback fallback;

    public ConsentInitTask(String errorMessage, ConsentFallback fallback) {
        this.errorMessage = errorMessage;
        this.fallback = fallback;
    }

    @Override
    public void call() {
        try {
            fallback.complete(true);
        } catch (Exception e) {
            Toast.makeText(fallback.activity, errorMessage, Toast.LENGTH_LONG).show();
            fallback.complete(false);
        }
    }
}
