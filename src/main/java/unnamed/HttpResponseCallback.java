/*
 * Callback for raw response bodies: onSuccess receives a 2xx body, and onFailure receives an error
 * message.
 */
package unnamed;

public interface HttpResponseCallback extends BaseCallback {
    void onSuccess(String response);

    void onFailure(String response);
}
