/*
 * Wraps a JSONObject so that typed lookups never throw JSONException. Each getter catches the
 * exception, passes it to the inherited logError and returns a fixed fallback for its type: a new
 * Object, false, 0.0, -1 for int, 0 for long, or an empty string, array or object. Both
 * constructors turn null or unparsable input into an empty object, so the wrapped object is never
 * null. Callers that must tell a stored value from the fallback should check has first.
 */
package com.valsafen.android.internal.util.json;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectWrapper extends JsonErrorLogger {

    private final JSONObject jsonObject;

    public JsonObjectWrapper(JSONObject jsonObject) {
        this.jsonObject = jsonObject != null ? jsonObject : new JSONObject();
    }

    public Object get(String name) {
        try {
            return jsonObject.get(name);
        } catch (JSONException e) {
            logError(e);
            // A fresh Object equals nothing else, so it cannot be mistaken for any stored JSON
            // value.
            return new Object();
        }
    }

    public boolean getBoolean(String name) {
        try {
            return jsonObject.getBoolean(name);
        } catch (JSONException e) {
            logError(e);
            return false;
        }
    }

    public double getDouble(String name) {
        try {
            return jsonObject.getDouble(name);
        } catch (JSONException e) {
            logError(e);
            return 0D;
        }
    }

    public int getInt(String name) {
        try {
            return jsonObject.getInt(name);
        } catch (JSONException e) {
            logError(e);
            // The int fallback is -1, unlike the 0 of getLong and getDouble, so a stored -1 and a
            // failed lookup return the same value.
            return -1;
        }
    }

    @NonNull
    public JSONArray getJsonArray(String name) {
        try {
            return jsonObject.getJSONArray(name);
        } catch (JSONException e) {
            logError(e);
            return new JSONArray();
        }
    }

    public JSONObject getJsonObject(String name) {
        try {
            return jsonObject.getJSONObject(name);
        } catch (JSONException e) {
            logError(e);
            return new JSONObject();
        }
    }

    public long getLong(String name) {
        try {
            return jsonObject.getLong(name);
        } catch (JSONException e) {
            logError(e);
            return 0L;
        }
    }

    /**
     * Returns null on any failure. Only the logging depends on the cause, so a key holding JSON
     * null is quiet while other failures, such as a missing key or a non-numeric string, are
     * logged.
     */
    public Long getLongOrNull(String name) {
        try {
            return jsonObject.getLong(name);
        } catch (JSONException e) {
            if (!isNullValueError(e)) {
                logError(e);
            }
            return null;
        }
    }

    public String getString(String name) {
        try {
            return jsonObject.getString(name);
        } catch (JSONException e) {
            logError(e);
            return "";
        }
    }

    public boolean has(String name) {
        return jsonObject.has(name);
    }

    public JsonObjectWrapper(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            logError(e);
            jsonObject = new JSONObject();
        }
        this.jsonObject = jsonObject;
    }

    private boolean isNullValueError(JSONException e) {
        // Classifies the failure by the text of the exception message rather than by its type.
        return e.getMessage().startsWith("Value null at");
    }

    public JSONObject subset(String[] names) {
        try {
            // The org.json copy constructor copies only those listed names that are present in the
            // wrapped object.
            return new JSONObject(jsonObject, names);
        } catch (JSONException e) {
            logError(e);
            return new JSONObject();
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
