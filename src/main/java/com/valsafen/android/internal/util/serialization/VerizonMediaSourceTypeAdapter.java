/*
 * Gson deserializer for a Verizon Media source that passes the JSON tree to its own default Gson
 * instance, so the fields are bound without the calling Gson's configuration.
 */
package com.valsafen.android.internal.util.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;

import java.lang.reflect.Type;

/** Plain Gson, so parsing does not come back into this adapter. */
public class VerizonMediaSourceTypeAdapter implements JsonDeserializer<VerizonMediaSource> {
    private static Gson gson = new Gson();

    @Override
    public VerizonMediaSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // typeOfT and context are not used, so adapters registered on the calling Gson do not
        // reach nested fields.
        return gson.fromJson(json, VerizonMediaSource.class);
    }
}
