/*
 * Checks small networking pieces one by one. They are the socket timeout handler, which closes a
 * socket when time runs out and logs a close that fails, a log sink feeding java.util.logging, a
 * task that passes a Retrofit response or a cancellation to a callback, and a runnable that
 * completes a Play services task from a request client. The logging tests attach a recording
 * handler to a real logger and check the level and message of each record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentsTest {

    /** Records what a logger logs. */
    private static List<LogRecord> recording(Logger logger) {
        // The returned list fills as the logger publishes; flush and close have nothing to do.
        List<LogRecord> records = new ArrayList<>();
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return records;
    }

    /** A socket whose close throws the given error. */
    private static Socket failingToClose(Throwable error) {
        return new Socket() {
            @Override
            public synchronized void close() throws IOException {
                // Only an IOException or an AssertionError can be passed; any other error makes
                // the cast throw a ClassCastException.
                if (error instanceof IOException) {
                    throw (IOException) error;
                }
                throw (AssertionError) error;
            }
        };
    }

    @Test
    public void aTimedOutSocketIsClosedAndItsOperationFailsWithSocketTimeout() throws Exception {
        Socket socket = new Socket();
        SocketTimeoutHandler handler = new SocketTimeoutHandler(socket);
        // A 10 ms timeout, so the watchdog fires almost at once after enter().
        handler.timeout(10, TimeUnit.MILLISECONDS);

        handler.enter();
        // Polls for up to 500 × 10 ms = 5 s for the watchdog to close the socket.
        for (int i = 0; i < 500 && !socket.isClosed(); i++) {
            Thread.sleep(10);
        }

        assertTrue(socket.isClosed());
        // exit() returns true because the timeout fired while the operation was running.
        assertTrue(handler.exit());
        IOException cause = new IOException();
        IOException timeout = handler.newTimeoutException(cause);
        assertTrue(timeout instanceof SocketTimeoutException);
        // The new SocketTimeoutException keeps the given IOException as its cause.
        assertSame(cause, timeout.getCause());
    }

    @Test
    public void aFailedCloseIsLoggedUnlessItIsAnUnknownAssertionError() {
        List<LogRecord> records = recording(OkioLog.logger);

        // A close that fails with an IOException is logged rather than thrown.
        new SocketTimeoutHandler(failingToClose(new IOException("gone"))).timedOut();
        // An AssertionError with the message "getsockname failed" and an IOException cause is
        // logged like an IOException.
        new SocketTimeoutHandler(failingToClose(
                new AssertionError("getsockname failed", new IOException()))).timedOut();
        AssertionError other = new AssertionError("other");

        // Any other AssertionError is rethrown as the same object.
        assertSame(other, assertThrows(AssertionError.class,
                () -> new SocketTimeoutHandler(failingToClose(other)).timedOut()));
        // Only the two handled failures produce records: the first at WARNING, and the second with
        // the fixed message prefix.
        assertEquals(2, records.size());
        assertEquals(Level.WARNING, records.get(0).getLevel());
        assertTrue(records.get(1).getMessage().startsWith("Failed to close timed out socket "));
    }

    @Test
    public void theLogSinkLogsEachMessageAtInfo() {
        // LogMessageSink writes through the logger named okhttp3.OkHttpClient.
        List<LogRecord> records = recording(Logger.getLogger("okhttp3.OkHttpClient"));

        new LogMessageSink().log("--> GET /menu");

        assertEquals("--> GET /menu", records.get(0).getMessage());
        assertEquals(Level.INFO, records.get(0).getLevel());
        assertNull(records.get(0).getThrown());
        // A null message is refused with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new LogMessageSink().log(null));
    }

    interface Api {
        @GET("menu")
        Call<ResponseBody> menu();
    }

    @Test
    public void theCallbackTaskReportsTheResponseUnlessTheCallWasCanceled() {
        // The call is only built and never executed, so no request reaches the loopback address.
        Call<ResponseBody> call = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
                .create(Api.class).menu();
        Response<String> response = Response.success("ok");
        List<Object> outcomes = new ArrayList<>();
        Callback<Object> callback = new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> c, Response<Object> r) {
                outcomes.add(r);
            }

            @Override
            public void onFailure(Call<Object> c, Throwable t) {
                outcomes.add(t.getMessage());
            }
        };

        // Before cancellation, the task passes the given response to onResponse.
        new CallbackResponseTask(call, callback, response).run();
        call.cancel();
        // After cancel(), the same task reports a failure with the message "Canceled" instead of
        // the response.
        new CallbackResponseTask(call, callback, response).run();

        assertSame(response, outcomes.get(0));
        assertEquals("Canceled", outcomes.get(1));
    }

    @Test
    public void theBundleRunnableCompletesItsTaskWithTheReplyOrTheIoError() {
        Bundle request = new Bundle();
        request.putString("q", "topics");
        TaskCompletionSource<Bundle> replied = new TaskCompletionSource<>();
        TaskCompletionSource<Bundle> failed = new TaskCompletionSource<>();
        IOException offline = new IOException("offline");

        // The client echoes the request's "q" value back under "echo", so a successful run
        // completes the task with that reply.
        new BundleTaskRunnable(new RequestClient(b -> {
            Bundle reply = new Bundle();
            reply.putString("echo", b.getString("q"));
            return reply;
        }), request, replied).run();
        // An IOException from the client becomes the task's exception as the same object.
        new BundleTaskRunnable(new RequestClient(b -> {
            throw offline;
        }), request, failed).run();

        assertEquals("topics", replied.getTask().getResult().getString("echo"));
        assertSame(offline, failed.getTask().getException());
    }
}
