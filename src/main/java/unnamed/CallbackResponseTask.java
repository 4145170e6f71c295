package unnamed;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

public final class CallbackResponseTask implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
    public final Callback callback;
    public final Response response;

    public CallbackResponseTask(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Response response) {
        this.call = call;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Cancellation is checked when this task runs, not when the response arrived. A call
        // canceled in between reports IOException("Canceled") instead of the response.
        if (this.call.this$0.delegate.isCanceled()) {
            this.callback.onFailure(this.call.this$0, new IOException("Canceled"));
        } else {
            this.callback.onResponse(this.call.this$0, this.response);
        }
    }
}
