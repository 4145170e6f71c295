/*
 * Wraps an org.json JSONArray so that reads never throw. A null array or a string that fails to
 * parse becomes an empty array, so the field is never null. A failed element read goes to the
 * inherited logError and is replaced by an empty JSONObject.
 */
package com.valsafen.android.internal.util.json;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayWrapper extends JsonErrorLogger {

    @NonNull
    private final JSONArray jsonArray;

    public JsonArrayWrapper(JSONArray jsonArray) {
        this.jsonArray = jsonArray != null ? jsonArray : new JSONArray();
    }

    public int length() {
        return jsonArray.length();
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    @NonNull
    public JSONObject getJsonObject(int index) {
        try {
            return jsonArray.getJSONObject(index);
        } catch (JSONException e) {
            logError(e);
            // For example, index 5 of a three-element array, or an element that is a string, gives
            // {} instead of an exception.
            return new JSONObject();
        }
    }

    public JsonArrayWrapper(String json) {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            logError(e);
            jsonArray = new JSONArray();
        }
        this.jsonArray = jsonArray;
    }
}
