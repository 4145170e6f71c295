/*
 * Turns a JSON object into a concrete DRM configuration subclass. It reads the "integration"
 * string, maps it through DRMIntegrationId.from, and hands the whole object to a plain Gson for
 * the matching class. Objects without that field fall back to DRMPreIntegrationConfiguration, the
 * same class used for CUSTOM. JsonHelper registers this adapter with registerTypeAdapter for
 * DRMConfiguration only, so it runs only when the declared type is exactly that base type.
 */
package com.valsafen.android.internal.util.serialization;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.DRMIntegrationId;
import com.valsafen.android.api.source.drm.preintegration.AxinomDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AzureDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.ConaxDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMTodayConfiguration;
import com.valsafen.android.api.source.drm.preintegration.IrdetoConfiguration;
import com.valsafen.android.api.source.drm.preintegration.KeyOSDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.VudrmDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class DRMConfigurationTypeAdapter implements JsonDeserializer<DRMConfiguration> {

    /**
     * Plain Gson with none of JsonHelper's adapters, so the fields of the chosen subclass are read
     * with Gson's default reflection; Gson instances are thread-safe, so one static copy is
     * shared.
     */
    private static Gson gson = new Gson();

    @Override
    public DRMConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Check if the Json has an integration field
        if (json.getAsJsonObject().has("integration")) {
            // getAsJsonObject throws IllegalStateException if the element is not an object, and
            // getAsString throws if "integration" is an object or array.
            String jsonIntegration = json.getAsJsonObject().get("integration").getAsString();

            DRMIntegrationId id = DRMIntegrationId.from(jsonIntegration);
            // An unrecognised integration string is reported as a parse error; it does not fall
            // back to the default class the way a missing field does.
            if (id == null) {
                throw new JsonParseException("DRM Integration does not exist");
            }

            switch (id) {
                case CUSTOM:
                    return gson.fromJson(json, DRMPreIntegrationConfiguration.class);
                case AXINOM:
                    return gson.fromJson(json, AxinomDRMConfiguration.class);
                case AZURE:
                    return gson.fromJson(json, AzureDRMConfiguration.class);
                case CONAX:
                    return gson.fromJson(json, ConaxDRMConfiguration.class);
                case IRDETO:
                    return gson.fromJson(json, IrdetoConfiguration.class);
                case DRMTODAY:
                    return gson.fromJson(json, DRMTodayConfiguration.class);
                case KEYOS:
                    return gson.fromJson(json, KeyOSDRMConfiguration.class);
                case TITANIUM:
                    return gson.fromJson(json, TitaniumDRMConfiguration.class);
                case VUDRM:
                    return gson.fromJson(json, VudrmDRMConfiguration.class);
                case XSTREAM:
                    return gson.fromJson(json, XstreamConfiguration.class);
                // Reached for any DRMIntegrationId constant not listed above, such as one added to
                // the enum without a case here.
                default:
                    throw new JsonParseException("Deserializer NOT implemented");
            }
        }
        // No "integration" field: for example {} yields a DRMPreIntegrationConfiguration built by
        // default reflection.
        return gson.fromJson(json, DRMPreIntegrationConfiguration.class);
    }
}
