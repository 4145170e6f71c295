/*
 * Binds the consent notice banner layout to its view model. The constructor looks up every widget
 * once, and render fills them with texts, drawables, colors and click listeners. Render first
 * picks a button layout from the model's agree-button style. It then applies the remote settings
 * for the cross button and the decline link, and last sets the banner message and how its links
 * behave. Listeners built here keep this holder and report the user's choice through the callback.
 * The two setup helpers hide the cross and the decline link, and rely on render's later steps to
 * decide them again.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NoticeViewHolder {
    /**
     * Shared with the click listeners, which read it through this holder to report agree, decline,
     * preferences or vendors.
     */
    public final Callback callback;
    public final Button agreeButton;
    public final Button disagreeButton;
    public final ImageButton disagreeCrossButton;
    public final Button learnMoreButton;
    public final TextView disagreeLink;
    public final TextView learnMoreLink;
    public final TextView vendorsLink;
    public final TextView contentText;
    public final ImageView appLogo;

    /**
     * Source of the texts, drawables, colors and cached remote configuration that render uses.
     */
    public final NoticeBannerViewModel model;

    /**
     * Each lookup throws a null-pointer error if the layout lacks that id, and each cast fails if
     * the widget has another type. The layout must therefore contain all nine widgets with the
     * expected types.
     */
    public NoticeViewHolder(final View view, NoticeBannerViewModel noticeBannerViewModel, Callback callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(noticeBannerViewModel, "model");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.model = noticeBannerViewModel;
        this.callback = callback;
        final View viewById = view.findViewById(R.id.app_logo);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.app_logo)");
        this.appLogo = (ImageView) viewById;
        final View viewById2 = view.findViewById(R.id.text_view_content);
        Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.text_view_content)");
        this.contentText = (TextView) viewById2;
        final View viewById3 = view.findViewById(R.id.button_vendors_link);
        Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.button_vendors_link)");
        this.vendorsLink = (TextView) viewById3;
        final View viewById4 = view.findViewById(R.id.button_agree);
        Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById(R.id.button_agree)");
        this.agreeButton = (Button) viewById4;
        final View viewById5 = view.findViewById(R.id.button_disagree);
        Intrinsics.checkNotNullExpressionValue(viewById5, "view.findViewById(R.id.button_disagree)");
        this.disagreeButton = (Button) viewById5;
        final View viewById6 = view.findViewById(R.id.button_disagree_cross);
        Intrinsics.checkNotNullExpressionValue(viewById6, "view.findViewById(R.id.button_disagree_cross)");
        this.disagreeCrossButton = (ImageButton) viewById6;
        final View viewById7 = view.findViewById(R.id.button_disagree_link);
        Intrinsics.checkNotNullExpressionValue(viewById7, "view.findViewById(R.id.button_disagree_link)");
        this.disagreeLink = (TextView) viewById7;
        final View viewById8 = view.findViewById(R.id.button_learn_more_link);
        Intrinsics.checkNotNullExpressionValue(viewById8, "view.findViewById(R.id.button_learn_more_link)");
        this.learnMoreLink = (TextView) viewById8;
        final View viewById9 = view.findViewById(R.id.button_learn_more);
        Intrinsics.checkNotNullExpressionValue(viewById9, "view.findViewById(R.id.button_learn_more)");
        this.learnMoreButton = (Button) viewById9;
    }

    /**
     * Shows the decline choice as a full button. True styles it like agree, with the primary
     * background and text color; false styles it as secondary, with the link color. It hides the
     * link and cross first, so calling it without render leaves both hidden.
     */
    public final void setupDisagreeButton(final boolean b) {
        this.disagreeLink.setVisibility(View.GONE);
        this.disagreeCrossButton.setVisibility(View.GONE);
        this.disagreeButton.setText(this.model.getDeclineButtonText(false));
        this.disagreeButton.setOnClickListener(new DisagreeButtonClickListener(this));
        if (b) {
            this.disagreeButton.setBackground(this.model.primaryButtonDrawable);
            this.disagreeButton.setTextColor(this.model.textColor);
        }
        else {
            this.disagreeButton.setBackground(this.model.secondaryButtonDrawable);
            this.disagreeButton.setTextColor(this.model.linkColor);
        }
        this.disagreeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the learn-more button for its link form. It passes true to getLearnMoreText here,
     * while render's button form passes false.
     */
    public final void setupLearnMoreLink() {
        this.learnMoreButton.setVisibility(View.GONE);
        this.learnMoreLink.setOnClickListener(new LearnMoreLinkClickListener(this));
        this.learnMoreLink.setText(this.model.getLearnMoreText(true));
        this.learnMoreLink.setVisibility(View.VISIBLE);
    }

    /**
     * Every setter overwrites the earlier value, so calling this again re-applies all widget
     * states and replaces the listeners.
     */
    public final void render() {
        final int logo = ConsentSdk.getInstance().logoResId;
        // A logo id of 0 means no resource, so the view is hidden. A non-zero id is set as the
        // image, and visibility is left as the layout has it.
        if (logo == 0) {
            this.appLogo.setVisibility(View.GONE);
        }
        else {
            this.appLogo.setImageResource(logo);
        }
        this.agreeButton.setText(this.model.getAgreeText());
        this.agreeButton.setOnClickListener(new ConsentNoticeClickListener(this));
        this.agreeButton.setBackground(this.model.primaryButtonDrawable);
        this.agreeButton.setTextColor(this.model.textColor);
        // Style ordinal 2 hides the decline button and learn-more link and shows a secondary
        // learn-more button. Ordinal 1 gives a secondary decline button plus the learn-more link,
        // and ordinal 0 a primary decline button plus the link. Any other ordinal changes nothing
        // here.
        switch (this.model.getAgreeButtonStyle().ordinal()) {
            case 2: {
                this.disagreeButton.setVisibility(View.GONE);
                this.learnMoreLink.setVisibility(View.GONE);
                this.learnMoreButton.setOnClickListener(new LearnMoreButtonClickListener(this));
                this.learnMoreButton.setText(this.model.getLearnMoreText(false));
                this.learnMoreButton.setBackground(this.model.secondaryButtonDrawable);
                this.learnMoreButton.setTextColor(this.model.linkColor);
                this.learnMoreButton.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                this.setupDisagreeButton(false);
                this.setupLearnMoreLink();
                break;
            }
            case 0: {
                this.setupDisagreeButton(true);
                this.setupLearnMoreLink();
                break;
            }
        }
        // The cross shows only when the settings carry details with the cross enabled; missing
        // details hide it. This runs after the style switch, so it overrides the hiding done in
        // setupDisagreeButton.
        final RemoteConfig.Setting setting = this.model.configuration.configCache.getSetting();
        Intrinsics.checkNotNullParameter(setting, "<this>");
        final RemoteConfig.Setting.Details details = setting.getDetails();
        if (details == null ? false : details.isCrossButtonEnabled()) {
            this.disagreeCrossButton.setOnClickListener(new DisagreeCrossClickListener(this));
            this.disagreeCrossButton.setVisibility(View.VISIBLE);
        }
        else {
            this.disagreeCrossButton.setVisibility(View.GONE);
        }
        final RemoteConfig.Setting setting2 = this.model.configuration.configCache.getSetting();
        Intrinsics.checkNotNullParameter(setting2, "<this>");
        final RemoteConfig.Setting.Details details2 = setting2.getDetails();
        Boolean disagreeAsLink;
        if (details2 == null) {
            disagreeAsLink = null;
        }
        else {
            disagreeAsLink = details2.getDisagreeAsLink();
        }
        // Without an explicit setting, the link is shown for opt-in notices
        if (disagreeAsLink == null ? setting2.isDenyEnabled() && Intrinsics.areEqual(setting2.getType(), "optin") : disagreeAsLink.booleanValue()) {
            this.disagreeLink.setText(this.model.getDeclineButtonText(true));
            this.disagreeLink.setOnClickListener(new DisagreeLinkClickListener(this));
            this.disagreeLink.setVisibility(View.VISIBLE);
        }
        else {
            this.disagreeLink.setVisibility(View.GONE);
        }
        final String noticeBannerMessage = this.model.getNoticeBannerMessage();
        MovementMethod linkMovementMethod;
        // If the message carries the preferences link, its links are handled by a movement method
        // wrapping the preferences listener, and the separate partners link is hidden. Otherwise
        // the message uses the platform's default link handling and the partners link is shown.
        if (this.model.isPreferencesLink(noticeBannerMessage)) {
            linkMovementMethod = new LinkClickMovementMethod(new PreferencesLinkListener(this));
            this.vendorsLink.setVisibility(View.GONE);
        }
        else {
            linkMovementMethod = LinkMovementMethod.getInstance();
            Intrinsics.checkNotNullExpressionValue(linkMovementMethod, "getInstance()");
            this.vendorsLink.setVisibility(View.VISIBLE);
            final TextView vendorsLink = this.vendorsLink;
            final NoticeBannerViewModel model = this.model;
            Objects.requireNonNull(model);
            final LanguagesHelper languagesHelper = model.languagesHelper;
            final TextTransform transform = TextTransform.UPPER_CASE;
            Objects.requireNonNull(languagesHelper);
            Intrinsics.checkNotNullParameter(transform, "transform");
            // The partners label is fetched upper-cased and underlined across its whole length.
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
            // underlined.
            final SpannableString text = new SpannableString(LanguagesHelper.getResourceTextOrDefault(languagesHelper, "view_our_partners", transform, null, null, 12, null));
            text.setSpan(new UnderlineSpan(), 0, text.length(), 33);
            vendorsLink.setText(text);
            this.vendorsLink.setOnClickListener(new VendorsLinkClickListener(this));
        }
        // Without a movement method, links in the parsed message would not respond to taps.
        this.contentText.setMovementMethod(linkMovementMethod);
        final TextView contentText = this.contentText;
        Spanned spanned;
        // API 24 and later take a flags argument, and 0 is the legacy mode, matching the older
        // one-argument call used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(noticeBannerMessage, 0);
        }
        else {
            spanned = Html.fromHtml(noticeBannerMessage);
        }
        Intrinsics.checkNotNullExpressionValue(spanned, "if (Build.VERSION.SDK_IN\u2026ontentText)\n            }");
        Intrinsics.checkNotNullParameter(spanned, "text");
        // Trimming removes leading and trailing whitespace, such as the blank lines block tags
        // leave behind, and keeps the spans.
        contentText.setText(StringsKt.trim(spanned));
        // The link color is replaced only when the model reports a logo; otherwise the widget's
        // default link color stays.
        if (this.model.hasLogo) {
            this.contentText.setLinkTextColor(this.model.logoColor);
        }
    }

    /**
     * Events raised by the notice: the agree button agrees, the cross and the disagree button and link
     * decline, learn more shows the preferences, the partners link shows them at the vendors.
     */
    public interface Callback
    {
        void onShowVendors();

        void onShowPreferences();

        void onAgree();

        void onDecline();
    }
}
