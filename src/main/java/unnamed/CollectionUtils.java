package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.RemoteConfig.AppConfiguration.VendorsConfiguration;
import unnamed.RemoteConfig.AppConfiguration.VendorsConfiguration.PublisherRestrictionsConfig.RestrictionEntry;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> void checkBuilderRequirement(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static Set<Vendor> getVendorsFrom(VendorsConfiguration vendors) {
        return new LinkedHashSet<>(vendors.getCustom());
    }

    public static RestrictionEntry.RestrictionAction restrictionActionOf(RestrictionEntry entry) {
        String action = entry.getAction();
        if ("allow".equals(action)) return RestrictionEntry.RestrictionAction.ALLOW;
        if ("disallow".equals(action)) return RestrictionEntry.RestrictionAction.DISALLOW;
        if ("require-consent".equals(action)) return RestrictionEntry.RestrictionAction.REQUIRE_CONSENT;
        if ("require-li".equals(action)) return RestrictionEntry.RestrictionAction.REQUIRE_LI;
        return RestrictionEntry.RestrictionAction.UNKNOWN;
    }

    public static boolean contains(List<String> countryCodes, String countryCode) {
        if (countryCode != null) {
            for (String code : countryCodes) {
                if (code.equalsIgnoreCase(countryCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String toLanguageTag(Locale locale) {
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String transform(String text, TextTransform transform, Locale locale) {
        return text != null && transform == TextTransform.UPPER_CASE ? text.toUpperCase(locale) : text;
    }

    public static String readText(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            text.append(buffer, 0, read);
        }
        return text.toString();
    }

    /**
     * A "#RRGGBB" colour; black when absent or unreadable.
     */
    public static int toColorInt(String color) {
        try {
            return color == null ? Color.BLACK : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /**
     * An ISO date ("yyyy-MM-dd" or with a time); null when blank or unreadable.
     */
    public static Date toDate(String date) {
        if (date == null || Strings.isBlank(date)) {
            return null;
        }
        String pattern = date.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static GradientDrawable primaryButtonBackground(LocaleContextHolder holder, RemoteConfig.Theme theme) {
        return holder.buildButtonBackground(theme.getButtons().getRegular(), toColorInt(theme.getButtons().getRegular().getPrimaryColor()));
    }

    public static GradientDrawable secondaryButtonBackground(LocaleContextHolder holder, RemoteConfig.Theme theme) {
        return holder.buildButtonBackground(theme.getButtons().getRegular(), toColorInt(theme.getButtons().getRegular().getSecondaryColor()));
    }

    public static int buttonTextColor(RemoteConfig.Theme theme) {
        return theme.primaryButtonTextColor();
    }

    public static int linkColor(RemoteConfig.Theme theme) {
        return toColorInt(theme.getLinkColor());
    }

    public static <T> Lazy<T> lazy(Function0<T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof java.util.Collection ? ((java.util.Collection<?>) items).size() : defaultSize;
    }

    public static GradientDrawable createBackground(LocaleContextHolder holder, RemoteConfig.Theme.ButtonColors colors, int color) {
        return holder.buildButtonBackground(colors, color);
    }

    public static Job collectFlow(Fragment fragment, StateFlow<Boolean> flow, NoticeVisibilityCollector collector) {
        return launchCollect(fragment, flow, collector);
    }

    /**
     * Collects the flow on the main thread, handing each value to the action, until the returned
     * job is cancelled.
     */
    public static Job launchCollect(LifecycleOwner owner, Flow<Boolean> flow, Function1<Boolean, Unit> action) {
        Function2<Boolean, kotlin.coroutines.Continuation<? super Unit>, Object> each = (value, continuation) -> action.invoke(value);
        return FlowKt.launchIn(FlowKt.onEach(flow, each), CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate()));
    }
}
