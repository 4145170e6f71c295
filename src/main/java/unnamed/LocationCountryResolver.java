/*
 * Works out the user's two-letter country code once, in the constructor, and keeps it in
 * countryCode. When location is not disabled in the app configuration, it first reverse-geocodes
 * the device's last known network location, which needs the coarse or fine location permission. If
 * that yields no code and the device is online, it sends a GET to a location API and lets the
 * callback store the code from the JSON reply. countryCode stays null whenever every available
 * route fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import io.didomi.sdk.remote.ConnectivityHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class LocationCountryResolver {
    public final ConfigManager configurationRepository;
    public final ConnectivityHelper connectivityHelper;
    public final HttpRequestHelper httpRequestHelper;
    public final ContextHolder locationHelper;
    /**
     * Null while unknown; written by the constructor and again whenever the callback is invoked,
     * so a reader may see null until a reply has been handled.
     */
    public String countryCode;
    /**
     * Handles the API reply; its only effect is writing countryCode.
     */
    public final JsonResultCallback callback;

    public LocationCountryResolver(ConfigManager configurationRepository,
                                   ConnectivityHelper connectivityHelper,
                                   HttpRequestHelper httpRequestHelper,
                                   ContextHolder locationHelper) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
        Intrinsics.checkNotNullParameter(httpRequestHelper, "httpRequestHelper");
        Intrinsics.checkNotNullParameter(locationHelper, "locationHelper");

        this.configurationRepository = configurationRepository;
        this.connectivityHelper = connectivityHelper;
        this.httpRequestHelper = httpRequestHelper;
        this.locationHelper = locationHelper;

        callback = new JsonResultCallback() {

            @Override
            public void onFailure(JSONObject response) {
                Intrinsics.checkNotNullParameter(response, "jsonObject");

                // A failed request clears any code.
                LocationCountryResolver.this.countryCode = null;
            }

            @Override
            public void onSuccess(JSONObject response) {
                Intrinsics.checkNotNullParameter(response, "jsonObject");
                String countryCodeKey = "country_code";

                // A missing or null key leaves countryCode untouched, which is null on this path
                // because the request is only sent when the device gave no code.
                if (response.has(countryCodeKey) && !response.isNull(countryCodeKey)) {
                    try {
                        String currentCode = response.getString(countryCodeKey);

                        int length = currentCode.length();
                        // Only two-character values are taken: "FR" is stored, while "FRA" or ""
                        // is ignored and the field keeps its value.
                        if (length == 2) {
                            LocationCountryResolver.this.countryCode = currentCode;
                        }
                    } catch (JSONException e) {
                        String errorMsg = "Unable to get the country code from API response";
                        Intrinsics.checkNotNullParameter(errorMsg, "msg");

                        // A value that cannot be read as a string clears the code.
                        LocationCountryResolver.this.countryCode = null;
                    }
                }
            }
        };

        RemoteConfig configCache = configurationRepository.configCache;
        RemoteConfig.AppConfiguration config = configCache.getAppConfig();
        // Disabled location means no device lookup and no network request; the code stays null.
        if (config.isLocationDisabled()) {
            countryCode = null;
        } else {
            Context context = locationHelper.context;
            String permission = "android.permission.ACCESS_COARSE_LOCATION";
            int hasCoarseAccess = ContextCompat.checkSelfPermission(context, permission);

            String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
            Context fineContext = locationHelper.context;
            int hasFineAccess = ContextCompat.checkSelfPermission(fineContext, fineLocationPermission);

            // Either permission is enough; the device lookup is skipped only when both are
            // missing.
            boolean locationPermissionDenied = (hasCoarseAccess != PackageManager.PERMISSION_GRANTED) && (hasFineAccess != PackageManager.PERMISSION_GRANTED);

            Address address = null;

            if (locationPermissionDenied) {
                String logMsg = "Location permissions are not granted: Manifest.permission.ACCESS_COARSE_LOCATION or Manifest.permission.ACCESS_FINE_LOCATION";

                ConsentLog.warn(logMsg, null, 2);
                address = null;
            } else {
                Context locationServiceContext = locationHelper.context;
                String serviceName = "location";

                LocationManager systemService = (LocationManager) locationServiceContext.getSystemService(serviceName);
                // Uses the cached fix of the network provider without requesting a new one; a
                // missing service or no cached fix gives null.
                Location location = systemService == null ? null : systemService.getLastKnownLocation("network");
                if (location == null) {
                    String warningMsg = "Unable to get the user last location";

                    ConsentLog.warn(warningMsg, null, 2);

                    address = null;
                } else {
                    Intrinsics.checkNotNullParameter(location, "location");
                    try {
                        Context geocoderContext = locationHelper.context;
                        Geocoder geocoder = new Geocoder(geocoderContext);

                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        int maxResults = 1;
                        // Asks for at most one address and takes the first one, or null for an
                        // empty list; any exception from the geocoder also gives null.
                        List<Address> addressList = geocoder.getFromLocation(latitude, longitude, maxResults);
                        Intrinsics.checkNotNullExpressionValue(addressList, "geocoder.getFromLocation\u2026,\n            1\n        )");
                        Intrinsics.checkNotNullParameter(addressList, "$this$firstOrNull");

                        address = addressList.isEmpty() ? null : addressList.get(0);
                    } catch (Exception e) {
                        String errorMsg = "Unable to get the user country code from the device";
                        Intrinsics.checkNotNullParameter(errorMsg, "msg");

                        address = null;
                    }
                }
            }

            // The address itself may carry no country code, which also leads to the network
            // fallback.
            this.countryCode = address == null ? null : address.getCountryCode();

            if (this.countryCode == null) {
                boolean isConnected = connectivityHelper.isConnected();

                // Offline: only a warning is logged and countryCode stays null.
                if (!isConnected) {
                    String noConnectionMsg = "No connection to API server.";

                    ConsentLog.warn(noConnectionMsg, null, 2);
                } else {
                    String method = "GET";
                    String urlString = "https://mobile-1470.api.privacy-center.org/locations/current";

                    JsonResultCallback callbackFunc = this.callback;
                    // Passes the shared callback so the reply updates this instance's countryCode.
                    httpRequestHelper.request(method, urlString, null, callbackFunc, 30000, 0L);
                }
            }
        }
    }
}
