package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public class LocaleContextHolder {
    /**
     * Context used to build localized resources
     */
    public final Context context;

    /**
     * Tag of a language currently in use
     */
    public String languageTag;

    /**
     * Resources object that will contain only a relevant translations according
     * to current language settings
     */
    public Resources resources;

    /**
     * @param context Context instance to be used by this class to build localized resources
     */
    public LocaleContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The languageTag field has not been assigned yet, so null is passed and the locale comes
        // from LocaleHelper.toLocale(null).
        applyLocale(languageTag);
    }

    /**
     * Apply given language to the resources instance.
     * <p>
     * After execution of this method the resources field holds
     * resources for the specified language.
     *
     * @param languageTag The tag of the language to use in the resources context
     */
    public final void applyLocale(String languageTag) {
        // Works on a copy of the configuration, so changing its locale leaves the base context's
        // resources untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        int sdkVersion = Build.VERSION.SDK_INT;
        Locale locale = LocaleHelper.toLocale(languageTag);
        configuration.setLocale(locale);

        Context localizedContext = context.createConfigurationContext(configuration);
        Resources localizedResources = localizedContext.getResources();
        Intrinsics.checkNotNullExpressionValue(localizedResources, "{\n            context.cr…tion).resources\n        }");
        this.resources = localizedResources;
        // The tag is read back from the configuration, not from the argument, so it reflects the
        // locale actually applied. getLocales needs API 24; older releases use the locale field.
        this.languageTag = sdkVersion >= 24
                ? configuration.getLocales().get(0).toLanguageTag()
                : configuration.locale.toLanguageTag();
    }

    /**
     * A rounded button background in the given colour.
     */
    public final GradientDrawable buildButtonBackground(RemoteConfig.Theme.ButtonColors colors, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 4);
        return drawable;
    }
}
