/*
 * Chooses the SSAI description subtype from the "integration" string, mapped through
 * SsaiIntegration.from. For one integration, the object is turned back into a string and parsed by
 * JsonHelper.fromJson, whose hierarchy adapter then picks the VOD or LIVE subclass. The other
 * integration is read by a plain Gson. A missing field, an unknown value or an unhandled constant
 * each throw JsonParseException.
 */
package com.valsafen.android.internal.util.serialization;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.SsaiIntegration;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class SsaiDescriptionTypeAdapter implements JsonDeserializer<SsaiDescription> {

    /**
     * Plain Gson with no custom adapters, used only for the subtype that needs none.
     */
    private static Gson gson = new Gson();

    @Override
    public SsaiDescription deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Check if the Json has an integration field
        if (json.getAsJsonObject().has("integration")) {
            String jsonIntegration = json.getAsJsonObject().get("integration").getAsString();
            SsaiIntegration type = SsaiIntegration.from(jsonIntegration);
            if (type == null) {
                throw new JsonParseException("SSAI Integration does not exist");
            }
            switch (type) {
                case GOOGLE_DAI:
                    // Sent through JsonHelper rather than the plain Gson because only JsonHelper's
                    // Gson has the adapter that chooses between the VOD and LIVE classes; the
                    // target is not SourceDescription, so typed sources stay off.
                    return JsonHelper.fromJson(json.getAsJsonObject().toString(), GoogleDaiConfiguration.class);
                case YOSPACE:
                    return gson.fromJson(json, YoSpaceDescription.class);
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
           // Unlike the DRM adapter, there is no default subtype when the field is absent.
           throw new JsonParseException("Integration does not exist");
        }
    }
}
