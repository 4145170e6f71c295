/*
 * Sends one blocking HttpURLConnection request with the SDK's user agent and an optional JSON
 * body. It reads the whole response as UTF-8 and reports through the callback: a raw string for
 * HttpResponseCallback, a parsed JSONObject for JsonResultCallback. Errors and non-2xx codes go
 * through fail, and exceptions are caught rather than thrown to the caller.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs one HTTP request synchronously and answers the callback; never throws.
 */
public class HttpRequestHelper {
    public final SdkConfig sdkConfig;

    public HttpRequestHelper(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public void request(String method, String url, String body, BaseCallback callback, int timeoutMs, long lastModified) {
        String response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestProperty("User-Agent", sdkConfig.getAgent());
            // Zero or less sends no If-Modified-Since. A 304 answer then falls outside 2xx and is
            // reported as a failure.
            if (lastModified > 0) {
                connection.setIfModifiedSince(lastModified);
            }
            if (body != null) {
                // Output must be enabled before getOutputStream; the body goes as UTF-8 JSON.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            boolean success = code >= 200 && code < 300;
            // Outside 2xx the error stream is read, and it may be null, leaving the response
            // empty.
            InputStream stream = success ? connection.getInputStream() : connection.getErrorStream();
            response = "";
            // With no stream the response stays "", so a 500 without a body fails as "HTTP 500 ".
            if (stream != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                    response = CollectionUtils.readText(reader);
                }
            }
            connection.disconnect();
            if (!success) {
                // For example a 404 with body "missing" fails as "HTTP 404 missing".
                fail(callback, "HTTP " + code + " " + response);
                return;
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into "null". Timeouts, bad URLs and I/O errors
            // all land here.
            fail(callback, String.valueOf(e.getMessage()));
            return;
        }
        // A callback of neither type gets no call at all, whether the request succeeded or failed.
        if (callback instanceof HttpResponseCallback) {
            ((HttpResponseCallback) callback).onSuccess(response);
        } else if (callback instanceof JsonResultCallback) {
            try {
                ((JsonResultCallback) callback).onSuccess(new JSONObject(response));
            } catch (JSONException e) {
                // A 2xx body that is not a JSON object becomes a failure with this fixed message.
                fail(callback, "Invalid JSON response");
            }
        }
    }

    private static void fail(BaseCallback callback, String message) {
        if (callback instanceof HttpResponseCallback) {
            ((HttpResponseCallback) callback).onFailure(message);
        } else if (callback instanceof JsonResultCallback) {
            // JSON callbacks get failures as an object with one "error" key holding the message.
            JSONObject error = new JSONObject();
            try {
                error.put("error", message);
            } catch (JSONException ignored) {
                // the key is fixed and the value a string
            }
            ((JsonResultCallback) callback).onFailure(error);
        }
    }
}
