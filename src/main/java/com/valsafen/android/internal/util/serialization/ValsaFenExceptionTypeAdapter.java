/*
 * Rebuilds error exceptions from JSON. The numeric "code" maps to an ErrorCode, that code maps to
 * an ErrorCategory, and the category decides between a plain exception of the base type and a
 * ContentProtectionException that carries license request details. A "cause" object is rebuilt
 * first so it can be passed to the constructor.
 */
package com.valsafen.android.internal.util.serialization;

import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.error.ErrorCategory;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.internal.util.json.JsonObjectWrapper;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class ValsaFenExceptionTypeAdapter implements JsonDeserializer<ValsaFenException> {

    @Override
    public ValsaFenException deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        Exception cause = null;
        // A cause that is present but not an object throws ClassCastException; an absent one gives
        // null.
        JsonObject causeJson = (JsonObject) jsonObject.get("cause");
        if (causeJson != null) {
            // A cause with code and category becomes a nested ValsaFenException, parsed
            // recursively, so chains of any depth work. One with only a message becomes a plain
            // Exception. Anything else gives no cause.
            if (causeJson.has("code") && causeJson.has("category")) {
                cause = this.deserialize(causeJson, ValsaFenException.class, context);
            } else if (causeJson.has("message")) {
                cause = new Exception(causeJson.get("message").getAsString());
            }
        }

        // Everything below except the cause is read from the whole object through a
        // JsonObjectWrapper built from its string form.
        JsonObjectWrapper jsonData = new JsonObjectWrapper(jsonObject.toString());
        int codeValue = jsonData.getInt("code");
        ErrorCode code = ErrorCode.fromId(codeValue);
        String message = jsonData.getString("message");
        // The category comes from the code, not from the JSON "category" field; that field is only
        // used above to recognise a nested exception.
        ErrorCategory category = ErrorCategory.fromCode(code);

        switch (category) {
            case CONFIGURATION:
            case LICENSE:
            case SOURCE:
            case MANIFEST:
            case MEDIA:
            case NETWORK:
            case SUBTITLE:
                return new ValsaFenException(code, message, cause);
            case CONTENT_PROTECTION:
                return buildContentProtectionException(code, message, cause, jsonData);
            // Any category not listed above cannot be rebuilt and is reported as a parse error.
            default:
                throw new JsonParseException("Can't parse the error.");
        }
    }

    /**
     * url, statusText and response are optional and become null when absent, while status and
     * systemCode are read unconditionally.
     */
    private ContentProtectionException buildContentProtectionException(ErrorCode code, String msg, Exception cause, JsonObjectWrapper jsonData) {
        String url = jsonData.has("url") ? jsonData.getString("url") : null;
        int status = jsonData.getInt("status");
        String statusText = jsonData.has("statusText") ? jsonData.getString("statusText") : null;
        String response = jsonData.has("response") ? jsonData.getString("response") : null;
        int systemCode = jsonData.getInt("systemCode");
        return new ContentProtectionException(code, msg, cause, url, status, statusText, response, systemCode);
    }
}
