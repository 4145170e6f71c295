/*
 * Fills a branding header in a view with either a logo image or the app name as text, never both.
 * showAppBranding reads the logo resource from the ConsentSdk singleton. getAppName picks a name
 * from the configuration cache, preferring a localized name over the configured default.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class AppBrandingKt {
    public static final void showAppBranding(View view, String appName) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(appName, "appName");
        ImageView imageView = view.findViewById(R.id.app_logo);
        TextView textView = view.findViewById(R.id.app_title);
        int logoResId = ConsentSdk.getInstance().logoResId;
        // Without a logo resource the app name is shown as text instead.
        if (logoResId == 0) {
            imageView.setVisibility(View.GONE);
            textView.setText(appName);
            return;
        }
        imageView.setImageResource(logoResId);
        // With a logo set, the title view is hidden and appName goes unused.
        textView.setVisibility(View.GONE);
    }

    public static final String getAppName(ConfigManager configManager, LanguagesHelper languagesHelper) {
        Intrinsics.checkNotNullParameter(configManager, "configurationRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        String defaultName = configManager.configCache.getAppConfig().getName();
        // The localized name is looked up in the theme's localized-names map; the trailing null,
        // 2, null arguments are passed as they stand.
        String localizedName = LanguagesHelper.getTextFromMap(languagesHelper, configManager.configCache.getTheme().getAppSection().getLocalizedNames(), null, 2, null);
        // A null or empty localized name falls back to the configured name, so a map giving ""
        // returns getAppConfig().getName().
        if (localizedName == null || localizedName.length() == 0) {
            return defaultName;
        }
        return localizedName;
    }
}
