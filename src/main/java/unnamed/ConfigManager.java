/*
 * Loads the remote configuration and the IAB vendor list through a RemoteFileCache and parses them
 * with a JsonConverter. The constructor fixes where the configuration may come from: a custom URL,
 * a bundled file only, or a URL built from the base URL, API key and target. getConfig returns
 * configCache when it is set and otherwise downloads and parses a fresh config, and every returned
 * config is stamped by applyFetchState. getIabVendorList reads configCache, translations and
 * purposeMapper, so those must be set before it is called.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public class ConfigManager {

    /**
     * Seven days expressed in seconds: 7 × 86400 = 604800.
     */
    public static final int CACHE_TTL_SECONDS = (int) TimeUnit.DAYS.toSeconds(7);
    public final JsonConverter jsonParser = new JsonConverter();
    public final SdkConfig sdkConfig;
    public final String apiKey;
    public final String configFileName;
    public final String remoteConfigUrl;
    public final Boolean localOnly;
    public final String targetId;
    @Nullable
    public RemoteConfig configCache;
    public boolean fetchedFromRemote = false;
    public final RemoteFileCache httpClient;
    public IabConfiguration iabVendorList;
    public TcfConfiguration translations;
    public ToStringMapper purposeMapper;

    public ConfigManager(final RemoteFileCache httpClient, final SdkConfig sdkConfig, ConfigOptions options) {
        this.httpClient = httpClient;
        this.sdkConfig = sdkConfig;
        apiKey = options.apiKey;
        // On a TV device any custom file, URL or local-only option is dropped with a warning, so
        // getConfig can only use its built-URL branch.
        if (sdkConfig.isTvDevice()) {
            if (options.configFileName != null || options.remoteConfigUrl != null || options.localOnly) {
                ConsentLog.warning("TV device detected: Only remote console configuration is allowed");
            }

            configFileName = null;
            remoteConfigUrl = null;
            localOnly = false;
        } else {
            // Without a custom name, the fixed default file name is used.
            configFileName = options.configFileName == null ? "didomi_config.json" : options.configFileName;
            remoteConfigUrl = options.remoteConfigUrl;
            localOnly = options.localOnly;
        }

        // TV devices use their own notice id; getConfig treats a null or blank id as no target.
        if (sdkConfig.isTvDevice()) {
            targetId = options.tvNoticeId;
        } else {
            targetId = options.noticeId;
        }
    }

    /**
     * Reads a file from the app's assets and joins its lines with no separators, so line breaks
     * are not kept. An IOException while opening or reading becomes a plain Exception with a fixed
     * message, and a failure to close the reader is ignored.
     */
    @Nullable
    public static String readAsset(final Context context, final String filePath) throws Exception {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filePath)));
            String asset = "";

            String line;
            while ((line = reader.readLine()) != null) {
                asset += line;
            }

            return asset;
        } catch (IOException e) {
            String msg = "Unable to read the configuration file";
            throw new Exception(msg);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                // A failure to close the reader is ignored
            }

        }
    }

    public final RemoteConfig getConfig() {
        if (configCache != null) {
            applyFetchState(configCache);
            return configCache;
        }

        // Reset first so a custom-URL or local-only load is reported as not fetched from remote;
        // only the built-URL branch below sets it to true.
        fetchedFromRemote = false;
        RequestParams params = null;
        if (remoteConfigUrl != null) {
            params = new RequestParams(remoteConfigUrl, true, "didomi_config_cache.json", 3600, configFileName);
        } else if (localOnly.booleanValue()) {
            // Local-only passes a null URL and false, where the other branches pass a URL and
            // true.
            params = new RequestParams(null, false, "didomi_config_cache.json", 3600, configFileName);
        } else {
            // Example: with a target id of abc the URL ends in &target_type=notice&target=abc;
            // with a null or blank id it ends in &target= followed by sdkConfig.defaultTarget.
            String url = sdkConfig.baseUrl + apiKey + "/didomi_config.json?platform="
                    + sdkConfig.getPlatform().getName() + "&os=android&version=1.47.0&"
                    + (targetId == null || Strings.isBlank(targetId)
                            ? Intrinsics.stringPlus("target=", sdkConfig.defaultTarget)
                            : Intrinsics.stringPlus("target_type=notice&target=", targetId));
            params = new RequestParams(url, true, "didomi_config_cache.json", 3600, configFileName);
            fetchedFromRemote = true;
        }

        RemoteConfig config = jsonParser.fromJson(httpClient.getContent(params), RemoteConfig.class);
        applyFetchState(config);
        return config;
    }

    /**
     * Builds the TCF v2 or v1 vendor list, or reuses iabVendorList when it is set, then tags the
     * vendors, converts their ids and parses the update date on every call. A fresh load needs
     * configCache to be non-null.
     */
    public final IabConfiguration getIabVendorList(boolean isIaBTCFV2) throws Exception {
        IabConfiguration vendorList = iabVendorList;
        if (vendorList == null) {
            String tcfVersion = isIaBTCFV2 ? "v2" : "v1";
            String filePrefix = isIaBTCFV2 ? "didomi_iab_config_v2" : "didomi_iab_config";
            String fileName = isIaBTCFV2 ? "didomi_iab_config_v2.json" : "didomi_iab_config.json";
            boolean fromApi = this.configCache.getAppConfig().getVendors().getIab().isFromApi();
            // The configured refresh rate is multiplied by 1000, so 60 becomes 60000, before it
            // reaches RequestParams.
            int refreshRateSec = this.configCache.getAppConfig().getVendors().getIab().getRefreshRate() * 1000;

            String url = sdkConfig.baseUrl + "tcf/" + tcfVersion + "/vendor-list.json";
            // When the list comes from the API, no local file name is passed. The last flag is
            // true only when the refresh value is 0 and fromApi is set.
            RequestParams params = new RequestParams(url, true, filePrefix, CACHE_TTL_SECONDS, fromApi ? null : fileName,
                    false, refreshRateSec, refreshRateSec == 0 && fromApi);
            String iabConfigJson = httpClient.getContent(params);

            // A null download is logged and turned into an Exception, so a null list is never
            // returned from here.
            if (iabConfigJson == null) {
                ConsentLog.error("Unable to download the IAB vendors list");
                throw new Exception("Unable to download the IAB vendors list");
            }

            if (isIaBTCFV2) {
                vendorList = (IabConfiguration) jsonParser.fromJsonRaw(iabConfigJson, VendorList.class);
            } else {
                IabV1VendorList iabV1VendorList = (IabV1VendorList) jsonParser.fromJsonRaw(iabConfigJson, IabV1VendorList.class);
                vendorList = iabV1VendorList;
                // v1 lists also need purposeMapper, because their purpose and feature lists are
                // rebuilt as string-keyed maps and stored on the list.
                Map purposes = purposeMapper.toStringKeyedMap(iabV1VendorList.getPurposeList());
                Map features = purposeMapper.toStringKeyedMap(iabV1VendorList.getFeatureList());
                iabV1VendorList.purposeMap = (HashMap) purposes;
                iabV1VendorList.featureMap = (HashMap) features;
            }
        }

        // Tag the vendors as IAB vendors, convert their ids and keep track of the highest vendor id
        if (vendorList.getVendors() != null) {
            // The maximum is reset before the loop, so a reused list gets it recomputed; vendor
            // ids 3, 12 and 7 give 12.
            vendorList.setMaxVendorId(0);
            for (Vendor vendor : vendorList.getVendors().values()) {
                vendor.setNamespace("iab");
                vendor.setPurposeIds(Utils.convertIds(translations, vendor.getPurposeIds()));
                vendor.setLegIntPurposeIds(Utils.convertIds(translations, vendor.getLegIntPurposeIds()));
                vendor.setFlexiblePurposeIds(Utils.convertIds(translations, vendor.getFlexiblePurposeIds()));
                // A vendor id that is not a decimal integer makes parseInt throw
                // NumberFormatException out of this method.
                int vendorId = Integer.parseInt(vendor.getId());
                if (vendorId > vendorList.getMaxVendorId()) {
                    vendorList.setMaxVendorId(vendorId);
                }
            }
        }

        // A null or empty lastUpdated is skipped; any other value must match the year-month-day T
        // hour:minute:second Z pattern, read with the English locale.
        if (vendorList.getLastUpdated() != null && vendorList.getLastUpdated().length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            try {
                vendorList.setLastUpdatedDate(sdf.parse(vendorList.getLastUpdated()));
            } catch (ParseException e) {
                // The update date stays unset when it can't be parsed
            }
        }

        return vendorList;
    }

    /**
     * Copies fetchedFromRemote onto the IAB vendors section of the config; a null config is
     * ignored.
     */
    public final void applyFetchState(final RemoteConfig config) {
        if (config == null) {
            return;
        }

        config.getAppConfig().getVendors().getIab().fetchedFromRemote = fetchedFromRemote;
    }

    public RemoteConfig getAppConfiguration() {
        return configCache;
    }

    /**
     * True when Utils.hasVersion reports version 2 for the IAB vendor settings; configCache must
     * be non-null.
     */
    public boolean isEnabled() {
        return Utils.hasVersion(configCache.getAppConfig().getVendors().getIab(), 2);
    }
}
