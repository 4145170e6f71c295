package com.valsafen.android.internal.util.json;

import org.json.JSONException;

/**
 * Base class of the JSON wrappers; every failed read is passed here.
 */
public class JsonErrorLogger {
    public void logError(JSONException e) {
        // The message is read but not reported anywhere.
        e.getMessage();
    }
};
