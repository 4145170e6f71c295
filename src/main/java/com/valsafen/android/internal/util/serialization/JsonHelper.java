/*
 * Central entry point for turning SDK objects into JSON and back. Each call builds a fresh Gson
 * through createGson with all of this package's adapters. The only difference between calls is
 * whether TypedSourceTypeAdapter is registered: toJsonElement and toJson enable it when the object
 * is a SourceDescription, fromJson when the target class is exactly SourceDescription, and
 * fromJsonWithFlag lets the caller decide.
 */
package com.valsafen.android.internal.util.serialization;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.internal.util.MapBackedData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class JsonHelper {

    /**
     * Nothing is cached, so every conversion pays the builder cost. The hierarchy adapters also
     * match subclasses; the others match only their exact declared type.
     */
    private static Gson createGson(boolean typedSources) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(MapBackedData.class, new ModelTypeAdapter());
        builder.registerTypeAdapter(DRMConfiguration.class, new DRMConfigurationTypeAdapter());
        builder.registerTypeAdapter(SsaiDescription.class, new SsaiDescriptionTypeAdapter());
        builder.registerTypeAdapter(VerizonMediaSource.class, new VerizonMediaSourceTypeAdapter());
        builder.registerTypeAdapter(VerizonMediaAssetInfoResponse.class, new VerizonMediaAssetInfoResponseTypeAdapter());
        builder.registerTypeHierarchyAdapter(GoogleDaiConfiguration.class, new GoogleDaiConfigurationTypeAdapter());
        builder.registerTypeAdapter(ValsaFenException.class, new ValsaFenExceptionTypeAdapter());
        builder.registerTypeHierarchyAdapter(Request.class, new RequestTypeAdapter());
        builder.registerTypeHierarchyAdapter(Response.class, new ResponseTypeAdapter());
        builder.disableHtmlEscaping();
        // Optional because TypedSourceTypeAdapter parses through fromJsonWithFlag with the flag
        // off; with the flag on, it would be invoked again on the same object and recurse.
        if (typedSources) {
            builder.registerTypeAdapter(TypedSource.class, new TypedSourceTypeAdapter());
        }
        return builder.create();
    }

    public static JsonElement toJsonElement(Object object) {
        // instanceof is also true for subclasses of SourceDescription, and false for a null
        // object.
        Gson gson = createGson(object instanceof SourceDescription);
        return gson.toJsonTree(object);
    }

    public static String toJson(Object object) {
        Gson gson = createGson(object instanceof SourceDescription);
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // TypedSources will only be used when Class is SourceDescription
        Gson gson = createGson(clazz.equals(SourceDescription.class));
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonWithFlag(String json, Class<T> clazz, boolean typedSources) {
        Gson gson = createGson(typedSources);
        return gson.fromJson(json, clazz);
    }
}
