/*
 * Rebuilds a Response from JSON in which the originating request is stored as a string holding
 * JSON, not as a nested object. That string is parsed strictly as one whole document and handed to
 * RequestTypeAdapter. The result is combined with the response's url, status, statusText, headers
 * and Base64 body into a ResponseImpl. Only deserialisation is defined, so serialising a Response
 * through JsonHelper falls back to Gson's default reflection.
 */
package com.valsafen.android.internal.util.serialization;

import android.util.Base64;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.contentprotection.ResponseImpl;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.google.gson.internal.Streams;

public class ResponseTypeAdapter implements JsonDeserializer<Response> {
    /**
     * One instance is reused for every call; RequestTypeAdapter keeps no fields.
     */
    private final RequestTypeAdapter requestDeserializer = new RequestTypeAdapter();

    @Override
    public Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject responseObject = json.getAsJsonObject();
        // The request must be a JSON string such as "{\"url\":...}"; an object here makes
        // getAsString throw UnsupportedOperationException.
        String requestString = responseObject.get("request").getAsString();

        // The request is stored as a JSON string; parse it as one complete document
        StringReader reader = new StringReader(requestString);
        JsonElement requestJSON;
        try {
            JsonReader jsonReader = new JsonReader(reader);
            // An empty string parses to JsonNull instead of throwing, and then fails at
            // getAsJsonObject below with IllegalStateException.
            requestJSON = Streams.parse(jsonReader);
            Objects.requireNonNull(requestJSON);
            // Trailing text after the request object, e.g. "{...}{...}", ends in a
            // JsonSyntaxException, raised either by this check or by the reader rejecting the
            // second value.
            if (!(requestJSON instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // Passing the same context keeps the call signature intact; RequestTypeAdapter reads
        // fields directly and does not use it.
        Request request = requestDeserializer.deserialize(requestJSON.getAsJsonObject(), Request.class, context);

        Map<String, String> headers = new HashMap<>();
        JsonObject headerObject = responseObject.get("headers").getAsJsonObject();
        for (Map.Entry<String, JsonElement> header: headerObject.entrySet()) {
            headers.put(header.getKey(), header.getValue().getAsString());
        }

        String bodyString = responseObject.get("body").getAsString();
        // Same DEFAULT flags as the request body, so wrapped lines and a trailing newline are
        // accepted.
        byte[] bodyData = Base64.decode(bodyString, Base64.DEFAULT);

        // getAsInt also parses a numeric string, so a status of "200" is accepted as well as 200.
        return new ResponseImpl(request, responseObject.get("url").getAsString(),
                responseObject.get("status").getAsInt(), responseObject.get("statusText").getAsString(), headers, bodyData);
    }
}
