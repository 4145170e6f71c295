/*
 * Turns the cached remote notice and theme configuration into the texts, colors, drawables and
 * button style the banner uses, and applies the user's agree or decline choice through the
 * ConsentSdk singleton. Theme-derived values are computed once in the constructor and kept in
 * fields. Texts are looked up again from configuration.configCache on every call through
 * languagesHelper. Agree and decline each apply consent choices, dispatch an event through
 * eventDispatcher and notify readiness, in that order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import io.didomi.sdk.apiEvents.ApiEventsRepository;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the notice banner's texts, colors and button styles, and applies agree or decline
 * through ConsentSdk.
 */
public class NoticeBannerViewModel extends RunnableViewModel {
    public final MutableLiveData<Integer> viewVisibilityLiveData = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> logoLiveData = new MutableLiveData<>();
    public boolean hasLogo;
    public int textColor;
    public int linkColor;
    public GradientDrawable primaryButtonDrawable;
    public GradientDrawable secondaryButtonDrawable;
    public int logoColor;
    public ConfigManager configuration;
    public final EventDispatcher eventDispatcher;
    public final ApiEventsRepository apiEventsRepository;
    public LanguagesHelper languagesHelper;
    public LocaleContextHolder themeHelper;

    public NoticeBannerViewModel(ConfigManager configuration, ApiEventsRepository apiEventsRepository, EventDispatcher eventDispatcher, LanguagesHelper languagesHelper, LocaleContextHolder themeHelper) {
        this.configuration = configuration;
        this.apiEventsRepository = apiEventsRepository;
        this.eventDispatcher = eventDispatcher;
        this.languagesHelper = languagesHelper;
        this.themeHelper = themeHelper;

        // Theme values are read only here, so later changes to the theme in configCache do not
        // reach the drawables and colors below.
        RemoteConfig.Theme theme = configuration.configCache.getTheme();

        primaryButtonDrawable = CollectionUtils.primaryButtonBackground(this.themeHelper, theme);
        secondaryButtonDrawable = CollectionUtils.secondaryButtonBackground(this.themeHelper, theme);

        textColor = CollectionUtils.buttonTextColor(theme);

        linkColor = CollectionUtils.linkColor(theme);

        // hasLogo is true only when the theme sets a logo color, so check it before relying on
        // logoColor.
        logoColor = CollectionUtils.toColorInt(theme.getLogoColor());
        hasLogo = theme.getLogoColor() != null;
    }

    /**
     * Each text getter passes the configured label and a fixed key to languagesHelper, which
     * chooses the string returned.
     */
    public String getNoticeBannerMessage() {
        return languagesHelper.getTranslationByKey(configuration.configCache.getNotice().getContent().getMessage(), "notice_banner_message");
    }

    /**
     * Upper-casing uses languagesHelper.currentLocale, so casing follows the SDK's current
     * language rather than the device default.
     */
    public CharSequence getLearnMoreText(boolean needsUpperCase) {
        String learnMore = languagesHelper.getTranslationByKey(configuration.configCache.getNotice().getContent().getLearnMoreLabel(), "learn_more_7a8d626");
        if (needsUpperCase) {
            SpannableString spanText = new SpannableString(learnMore.toUpperCase(languagesHelper.currentLocale));
            spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanText;
        }
        return learnMore;
    }

    public String getAgreeText() {
        return languagesHelper.getTranslationByKey(configuration.configCache.getNotice().getContent().getAgreeLabel(), "agree_close_ea00d5ff");
    }

    public CharSequence getDeclineButtonText(boolean needsUpperCase) {
        // Upper-case mode asks for a different key, continue_without_agreeing instead of
        // decline_7eeb5ff4.
        String declineValue = languagesHelper.getTranslationByKey(configuration.configCache.getNotice().getContent().getDeclineLabel(), needsUpperCase ? "continue_without_agreeing" : "decline_7eeb5ff4");
        CharSequence decline = declineValue;
        if (needsUpperCase) {
            // A space and an arrow are appended. The underline stops two characters short so it
            // covers only the label, and BaselineShiftSpan(5) covers the last two. For "NO" the
            // text is "NO →" with length 4, the underline spans 0 to 2 and the shift spans 2 to 4.
            SpannableString spanText = new SpannableString(declineValue.toUpperCase(languagesHelper.currentLocale) + " →");
            spanText.setSpan(new UnderlineSpan(), 0, spanText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new BaselineShiftSpan(5), spanText.length() - 2, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            decline = spanText;
        }
        return decline;
    }

    /**
     * An explicit notice button wins: its style string, lower-cased in English, maps "primary" in
     * any case to PRIMARY, "secondary" to SECONDARY and anything else to NONE. Without a notice
     * button, only an optin notice with button styling enabled gets a style: PRIMARY when
     * isAgreeButtonPrimary() is true and SECONDARY otherwise.
     */
    @NonNull
    public RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle getAgreeButtonStyle() {
        RemoteConfig.NoticeConfig config = configuration.configCache.getNotice();
        RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle none = RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle.NONE;
        RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle secondary = RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle.SECONDARY;
        RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle primary = RemoteConfig.NoticeConfig.NoticeButton.ButtonStyle.PRIMARY;
        Intrinsics.checkNotNullParameter(config, "<this>");

        if (config.getNoticeButton() != null) {
            RemoteConfig.NoticeConfig.NoticeButton noticeButton = config.getNoticeButton();
            Intrinsics.checkNotNullParameter(noticeButton, "<this>");
            String style = noticeButton.getStyle();
            Intrinsics.checkNotNullParameter(style, "value");
            // Locale.ENGLISH keeps the match independent of the device locale. Under a Turkish
            // default, for example, lower-casing "PRIMARY" would not yield "primary".
            Locale english = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(english, "ENGLISH");
            String lowerCase = style.toLowerCase(english);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            if (Intrinsics.areEqual(lowerCase, "primary")) {
                return primary;
            }
            // Falling out of this branch means the style was secondary, which reaches the final
            // return.
            if (!Intrinsics.areEqual(lowerCase, "secondary")) {
                return none;
            }
        } else {
            if (!Intrinsics.areEqual(config.getType(), "optin") || config.isButtonStyleDisabled()) {
                return none;
            }
            if (config.isAgreeButtonPrimary()) {
                return primary;
            }
        }
        return secondary;
    }

    /**
     * If the SDK is not ready, the exception is printed and nothing else runs. Otherwise the
     * choices are applied before the event is dispatched and readiness is notified.
     */
    public void onAgree() {
        ConsentSdk instance;
        try {
            instance = ConsentSdk.getInstance();
            instance.ensureInitialized();
            instance.consentManager.applyConsentChoices(true, true, true, true, "click", apiEventsRepository, eventDispatcher);
            eventDispatcher.dispatch(new ShowPreferencesEvent());
            ConsentSdk.getInstance().notifyReady();
        } catch (SdkNotReadyException e) {
            e.printStackTrace();
        }
    }

    public void onDecline() {
        ConsentSdk instance;
        try {

            // notOptIn is true only when denial does not extend to legitimate interest. The second
            // and fourth flags follow it while the first and third are always false, so when
            // denial covers legitimate interest all four are false.
            boolean notOptIn = !configuration.configCache.getNotice().denyAppliesToLegitimateInterest();
            instance = ConsentSdk.getInstance();
            instance.ensureInitialized();
            instance.consentManager.applyConsentChoices(false, notOptIn, false, notOptIn, "click", apiEventsRepository, eventDispatcher);
            eventDispatcher.dispatch(new DefaultPrefs());
            ConsentSdk.getInstance().notifyReady();
        } catch (SdkNotReadyException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Dismissing only dispatches a UiEvent and applies no consent choice.
     */
    public void onDismiss() {
        eventDispatcher.dispatch(new UiEvent());
    }

    /**
     * Single, double and back quotes are all removed before matching, so an href calling
     * show('vendors'), show("vendors") or show(`vendors`) is recognised. A null text returns
     * false.
     */
    public boolean isPreferencesLink(String text) {
        if (text == null) {
            return false;
        }
        return text.replace("'", "").replace("`", "").replace("\"", "").contains("javascript:Didomi.preferences.show(vendors)");
    }
}
