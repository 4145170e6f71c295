/*
 * Converts a content-protection Request to a flat JSON object and back. The object holds url,
 * method, a headers object of string pairs and a Base64 body. deserialize reads exactly the shape
 * serialize writes, and ResponseTypeAdapter calls deserialize directly for a request embedded in a
 * response.
 */
package com.valsafen.android.internal.util.serialization;

import android.util.Base64;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.RequestMethod;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class RequestTypeAdapter implements JsonSerializer<Request>, JsonDeserializer<Request> {
    @Override
    public JsonElement serialize(Request src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", src.getUrl());
        // Written with toString; deserialize upper-cases before valueOf, so the value round-trips
        // as long as toString yields the constant's name in any letter case.
        jsonObject.addProperty("method", src.getMethod().toString());

        JsonObject headers = new JsonObject();
        Set<Map.Entry<String, String>> headerSet = src.getHeaders().entrySet();
        for (Map.Entry<String, String> entry: headerSet) {
            headers.addProperty(entry.getKey(), entry.getValue());
        }
        jsonObject.add("headers", headers);

        // Base64.DEFAULT wraps lines and ends with a newline, e.g. bytes {1,2,3} become "AQID\n";
        // decoding with DEFAULT accepts this.
        jsonObject.addProperty("body", Base64.encodeToString(src.getBody(), Base64.DEFAULT));
        return jsonObject;
    }

    @Override
    public Request deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // All four fields are required: a missing one makes get return null, and the chained call
        // throws NullPointerException.
        Request request = new Request(jsonObject.get("url").getAsString());
        // valueOf throws IllegalArgumentException for a name that is not a RequestMethod constant.
        request.setMethod(RequestMethod.valueOf(jsonObject.get("method").getAsString().toUpperCase()));

        Map<String, String> headers = new HashMap<>();
        JsonObject headerObject = jsonObject.get("headers").getAsJsonObject();
        for (Map.Entry<String, JsonElement> header: headerObject.entrySet()) {
            // Numeric header values are converted to their text; an object or array value throws.
            headers.put(header.getKey(), header.getValue().getAsString());
        }
        request.setHeaders(headers);

        String bodyString = jsonObject.get("body").getAsString();
        byte[] bodyData = Base64.decode(bodyString, Base64.DEFAULT);
        request.setBody(bodyData);

        return request;
    }
}
