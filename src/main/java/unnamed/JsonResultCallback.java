/*
 * Callback that receives a JSON object on success or on failure.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonResultCallback extends BaseCallback {
    void onSuccess(JSONObject result);

    void onFailure(JSONObject error);
}
