/*
 * Reads a typed source as the base TypedSource or one subclass, chosen from the "integration"
 * string via SourceIntegration.from. Parsing goes through JsonHelper.fromJsonWithFlag with typed
 * sources off, so the Gson used has every other adapter but not this one. Otherwise this adapter
 * would be invoked again on the same object and recurse.
 */
package com.valsafen.android.internal.util.serialization;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.internal.source.SourceIntegration;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class TypedSourceTypeAdapter implements JsonDeserializer<TypedSource> {

    @Override
    public TypedSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Check if the Json has an integration field
        if (json.getAsJsonObject().has("integration")) {
            String jsonIntegration = json.getAsJsonObject().get("integration").getAsString();
            SourceIntegration type = SourceIntegration.from(jsonIntegration);
            // An unknown integration falls back to the base class instead of failing, unlike the
            // DRM and SSAI adapters.
            if (type == null) {
                return (TypedSource) fromJsonWithoutSources(json.toString(), TypedSource.class);
            }
            switch (type) {
                case NONE:
                    return (TypedSource) fromJsonWithoutSources(json.toString(), TypedSource.class);
                case VERIZONMEDIA:
                    // The subclass still goes through its own exact-type adapter, which createGson
                    // registers regardless of the flag.
                    return (VerizonMediaSource) fromJsonWithoutSources(json.toString(), VerizonMediaSource.class);
                default:
                    // Reached only for a SourceIntegration constant without a case above.
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        } else {
            // A missing field is treated like NONE.
            return (TypedSource) fromJsonWithoutSources(json.toString(), TypedSource.class);
        }
    }

    /**
     * Raw Class and Object return, so each caller casts the result to the type it asked for.
     */
    private Object fromJsonWithoutSources(String json, Class clazz) {
        return JsonHelper.fromJsonWithFlag(json, clazz, false);
    }
}
