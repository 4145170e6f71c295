/*
 * Collects app and device facts from an Android Context. The package name serves as both the app
 * id and the default target, and the base URL comes from a string resource. A fixed version string
 * feeds the user agent, and TV detection picks the platform identity.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * What the consent module knows of the app and the device it runs on.
 */
public class SdkConfig {
    public static final Identity APP = new Identity() {
        @Override
        public String getName() {
            return "app";
        }

        @Override
        public String getId() {
            return "sdk-android";
        }
    };

    public final Context context;
    public final ConfigOptions options;
    public String baseUrl;
    public String defaultTarget;
    public final String appId;
    public final String sdkVersion = "1.47.0";
    public final String sourceName = "sdk-mobile";

    public SdkConfig(Context context, ConfigOptions options) {
        this.context = context;
        this.options = options;
        this.appId = context.getPackageName();
        this.baseUrl = context.getString(R.string.consent_base_url);
        this.defaultTarget = appId;
    }

    public boolean isTvDevice() {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public Identity getPlatform() {
        // A TV gets a new CtvIdentity on each call; any other device gets the shared APP constant.
        return isTvDevice() ? new CtvIdentity() : APP;
    }

    public String getAgent() {
        return "Didomi SDK/" + sdkVersion + " (Android " + android.os.Build.VERSION.RELEASE + ")";
    }

    /**
     * A drawable of the app by name; 0 when there is none.
     */
    public int getResourceId(String name) {
        // A null or empty name returns 0 without a lookup. getIdentifier also returns 0 when the
        // app's package has no drawable by that name.
        return name == null || name.isEmpty() ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
