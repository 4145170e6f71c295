/*
 * Picks between the VOD and LIVE configuration subclasses using the "availabilityType" string,
 * mapped through StreamType.from, and parses the whole object with a plain Gson. There is no
 * fallback: a missing field, an unknown value or an enum constant without a case each throw
 * JsonParseException. JsonHelper registers this as a hierarchy adapter, so it also fires when the
 * declared type is a subclass.
 */
package com.valsafen.android.internal.util.serialization;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiLiveConfiguration;
import com.valsafen.android.api.source.ssai.dai.GoogleDaiVodConfiguration;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class GoogleDaiConfigurationTypeAdapter implements JsonDeserializer<GoogleDaiConfiguration> {

    /**
     * Parsing the subclass through this plain Gson, not the context, keeps this hierarchy adapter
     * from being invoked again for the subclass, which would recurse without end.
     */
    private static Gson gson = new Gson();

    @Override
    public GoogleDaiConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Check if the Json has an availabilityType
        if (json.getAsJsonObject().has("availabilityType")) {
            String availabilityType = json.getAsJsonObject().get("availabilityType").getAsString();
            StreamType type = StreamType.from(availabilityType);
            if (type == null) {
                throw new JsonParseException("StreamType does not exist");
            }
            switch (type) {
                case VOD:
                    return gson.fromJson(json, GoogleDaiVodConfiguration.class);
                case LIVE:
                    return gson.fromJson(json, GoogleDaiLiveConfiguration.class);
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
           // A missing field is an error here, unlike the DRM adapter, which falls back to a
           // default class.
           throw new JsonParseException("AvailabilityType does not exist");
        }
    }
}
