/*
 * Runnable that delivers a finished Retrofit response to its Callback, checking for cancellation
 * at the moment it runs.
 */
package unnamed;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallbackResponseTask implements Runnable {
    public final Call call;
    public final Callback callback;
    public final Response response;

    public CallbackResponseTask(Call call, Callback callback, Response response) {
        this.call = call;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // A call cancelled after its response arrived but before this task ran is reported through
        // onFailure with IOException("Canceled"), so onResponse is not invoked for it.
        if (this.call.isCanceled()) {
            this.callback.onFailure(this.call, new IOException("Canceled"));
        } else {
            this.callback.onResponse(this.call, this.response);
        }
    }
}
