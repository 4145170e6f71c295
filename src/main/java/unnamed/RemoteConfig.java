package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The consent configuration (assets/didomi_config.json or the console's copy), read with Gson.
 */
public class RemoteConfig {
    @SerializedName("app")
    private AppConfiguration app = new AppConfiguration();
    @SerializedName("languages")
    private LanguagesConfig languages = new LanguagesConfig();
    @SerializedName("notice")
    private NoticeConfig notice = new NoticeConfig();
    @SerializedName("preferences")
    private ConsentSettings preferences = new ConsentSettings();
    @SerializedName("theme")
    private Theme theme = new Theme();
    @SerializedName("texts")
    private Map<String, Map<String, String>> texts;
    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("sync")
    private SyncConfig sync;
    @SerializedName("consent")
    private ConsentConfiguration consent = new ConsentConfiguration();

    public AppConfiguration getApp() {
        return app;
    }

    public AppConfiguration getAppConfig() {
        return app;
    }

    public LanguagesConfig getLanguagesConfig() {
        return languages;
    }

    public NoticeConfig getNotice() {
        return notice;
    }

    public NoticeConfig getNoticeConfig() {
        return notice;
    }

    public Setting getSetting() {
        return notice;
    }

    public ConsentSettings getPreferences() {
        return preferences;
    }

    public ConsentSettings getConsentSettings() {
        return preferences;
    }

    public Theme getTheme() {
        return theme;
    }

    public Map<String, Map<String, String>> getTextsConfiguration() {
        return texts;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public SyncConfig getSyncConfiguration() {
        return sync;
    }

    public ConsentConfiguration getConsentConfiguration() {
        return consent;
    }

    /**
     * The preferences section as the vendors screen reads it.
     */
    public ConsentSettings get() {
        return preferences;
    }

    private static <T> List<T> listOrEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private static <T> Set<T> setOrEmpty(Set<T> set) {
        return set == null ? new HashSet<>() : set;
    }

    public static class AppConfiguration {
        @SerializedName("name")
        private String name;
        @SerializedName("privacyPolicyUrl")
        private String privacyPolicyUrl;
        @SerializedName("websiteName")
        private String websiteName;
        @SerializedName("logoUrl")
        private String logoUrl;
        @SerializedName("locationDisabled")
        private boolean locationDisabled;
        @SerializedName("consentRequiredEverywhere")
        private boolean consentRequiredEverywhere;
        @SerializedName("consentRequiredWhenCountryUnknown")
        private boolean consentRequiredWhenCountryUnknown;
        @SerializedName("consentDuration")
        private Object consentDuration;
        @SerializedName("deniedConsentDuration")
        private Object deniedConsentDuration;
        @SerializedName("customPurposes")
        private List<CustomPurpose> customPurposes;
        @SerializedName("essentialPurposes")
        private List<String> essentialPurposes;
        @SerializedName("advancedSettings")
        private AdvancedSettings advancedSettings = new AdvancedSettings();
        @SerializedName("showDetails")
        private boolean showDetails;
        @SerializedName("vendors")
        private VendorsConfiguration vendors = new VendorsConfiguration();

        public String getName() {
            return name;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }

        public String getWebsiteName() {
            return websiteName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public boolean isLocationDisabled() {
            return locationDisabled;
        }

        public boolean isConsentRequiredEverywhere() {
            return consentRequiredEverywhere;
        }

        public boolean isConsentRequiredWhenCountryUnknown() {
            return consentRequiredWhenCountryUnknown;
        }

        public Object getConsentDuration() {
            return consentDuration;
        }

        public Object getDeniedConsentDuration() {
            return deniedConsentDuration;
        }

        public List<CustomPurpose> getCustomPurposes() {
            return listOrEmpty(customPurposes);
        }

        public List<String> getEssentialPurposes() {
            return listOrEmpty(essentialPurposes);
        }

        public AdvancedSettings getAdvancedSettings() {
            return advancedSettings;
        }

        public boolean showDetails() {
            return showDetails;
        }

        public VendorsConfiguration getVendors() {
            return vendors;
        }

        public static class AdvancedSettings {
            @SerializedName("flags")
            private List<Integer> flags;

            public List<Integer> getFlags() {
                return listOrEmpty(flags);
            }
        }

        public static class VendorsConfiguration {
            @SerializedName("idSet")
            private Set<String> idSet;
            @SerializedName("custom")
            private List<Vendor> custom;
            @SerializedName("iab")
            private PublisherRestrictionsConfig iab = new PublisherRestrictionsConfig();

            public Set<String> getIdSet() {
                return setOrEmpty(idSet);
            }

            public List<Vendor> getCustom() {
                return listOrEmpty(custom);
            }

            public PublisherRestrictionsConfig getIab() {
                return iab;
            }

            public static class PublisherRestrictionsConfig {
                @SerializedName("version")
                private int version = 2;
                @SerializedName("tcfEnabled")
                private boolean tcfEnabled;
                @SerializedName("fromApi")
                private boolean fromApi = true;
                @SerializedName("refreshRate")
                private int refreshRate;
                @SerializedName("global")
                private boolean global = true;
                @SerializedName("excludedIds")
                private Set<String> excludedIds;
                @SerializedName("vendorIds")
                private Set<String> vendorIds;
                @SerializedName("entries")
                private List<RestrictionEntry> entries;
                public transient boolean fetchedFromRemote;

                public int getVersion() {
                    return version;
                }

                public boolean isTcfEnabled() {
                    return tcfEnabled;
                }

                public boolean isFromApi() {
                    return fromApi;
                }

                public int getRefreshRate() {
                    return refreshRate;
                }

                public boolean isGlobal() {
                    return global;
                }

                public Set<String> getExcludedIds() {
                    return setOrEmpty(excludedIds);
                }

                public Set<String> getVendorIds() {
                    return setOrEmpty(vendorIds);
                }

                public List<RestrictionEntry> getEntries() {
                    return listOrEmpty(entries);
                }

                public static class RestrictionEntry {
                    @SerializedName("purposeId")
                    private String purposeId;
                    @SerializedName("name")
                    private String name;
                    @SerializedName("action")
                    private String action;
                    @SerializedName("vendors")
                    private VendorSelection vendors;

                    public String getPurposeId() {
                        return purposeId;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getAction() {
                        return action;
                    }

                    public VendorSelection getVendors() {
                        return vendors;
                    }

                    public enum RestrictionAction {
                        ALLOW, DISALLOW, REQUIRE_CONSENT, REQUIRE_LI, UNKNOWN
                    }

                    public static class VendorSelection {
                        @SerializedName("type")
                        private String type;
                        @SerializedName("vendorIds")
                        private Set<String> vendorIds;
                        public final transient Lazy<VendorsType> vendorsType = LazyKt.lazy(() -> VendorsType.of(type));

                        public Set<String> getVendorIds() {
                            return setOrEmpty(vendorIds);
                        }

                        public enum VendorsType {
                            ALL, LIST, UNKNOWN;

                            static VendorsType of(String type) {
                                if ("all".equalsIgnoreCase(type)) return ALL;
                                return "list".equalsIgnoreCase(type) ? LIST : UNKNOWN;
                            }
                        }
                    }
                }
            }
        }
    }

    public static class LanguagesConfig {
        @SerializedName("defaultLanguage")
        private String defaultLanguage;
        @SerializedName("supportedLanguages")
        private Set<String> supportedLanguages;

        public String getDefaultLanguage() {
            return defaultLanguage;
        }

        public Set<String> getSupportedLanguages() {
            return supportedLanguages;
        }
    }

    /**
     * The notice section as the phone notice reads it: deny button and cross.
     */
    public interface Setting {
        Details getDetails();

        boolean isDenyEnabled();

        String getType();

        class Details {
            @SerializedName("crossButtonEnabled")
            private boolean crossButtonEnabled;
            @SerializedName("disagreeAsLink")
            private Boolean disagreeAsLink;

            public boolean isCrossButtonEnabled() {
                return crossButtonEnabled;
            }

            public Boolean getDisagreeAsLink() {
                return disagreeAsLink;
            }
        }
    }

    public static class NoticeConfig implements Setting {
        @SerializedName("denyEnabled")
        private boolean denyEnabled;
        @SerializedName("details")
        private Details details;
        @SerializedName("type")
        private String type;
        @SerializedName("buttonStyleDisabled")
        private boolean buttonStyleDisabled;
        @SerializedName("agreeButtonPrimary")
        private boolean agreeButtonPrimary;
        @SerializedName("denyAppliesToLegitimateInterest")
        private boolean denyAppliesToLegitimateInterest;
        @SerializedName("noticeButton")
        private NoticeButton noticeButton;
        @SerializedName("content")
        private Texts content = new Texts();

        public String getType() {
            return type;
        }

        @Override
        public Details getDetails() {
            return details;
        }

        @Override
        public boolean isDenyEnabled() {
            return denyEnabled;
        }

        public boolean isButtonStyleDisabled() {
            return buttonStyleDisabled;
        }

        public boolean isAgreeButtonPrimary() {
            return agreeButtonPrimary;
        }

        public boolean denyAppliesToLegitimateInterest() {
            return denyAppliesToLegitimateInterest;
        }

        public NoticeButton getNoticeButton() {
            return noticeButton;
        }

        public Texts getContent() {
            return content;
        }

        public Texts getTexts() {
            return content;
        }

        public static class NoticeButton {
            @SerializedName("style")
            private String style;

            public String getStyle() {
                return style;
            }

            public enum ButtonStyle {
                PRIMARY, SECONDARY, NONE
            }
        }

        /**
         * The notice texts by language.
         */
        public static class Texts {
            @SerializedName("notice")
            private Map<String, String> notice;
            @SerializedName("dismiss")
            private Map<String, String> dismiss;
            @SerializedName("learnMore")
            private Map<String, String> learnMore;
            @SerializedName("message")
            private Map<String, String> message;
            @SerializedName("learnMoreLabel")
            private Map<String, String> learnMoreLabel;
            @SerializedName("agreeLabel")
            private Map<String, String> agreeLabel;
            @SerializedName("declineLabel")
            private Map<String, String> declineLabel;

            public Map<String, String> getNotice() {
                return notice;
            }

            public Map<String, String> getDismiss() {
                return dismiss;
            }

            public Map<String, String> getLearnMore() {
                return learnMore;
            }

            public Map<String, String> getMessage() {
                return message;
            }

            public Map<String, String> getLearnMoreLabel() {
                return learnMoreLabel;
            }

            public Map<String, String> getAgreeLabel() {
                return agreeLabel;
            }

            public Map<String, String> getDeclineLabel() {
                return declineLabel;
            }
        }
    }

    public static class ConsentSettings {
        @SerializedName("content")
        private Texts content = new Texts();
        @SerializedName("purposeCategories")
        private List<PurposeCategory> purposeCategories;
        @SerializedName("detailed")
        private boolean detailed;
        @SerializedName("showPurposes")
        private boolean showPurposes;
        @SerializedName("allowCustomization")
        private boolean allowCustomization = true;
        @SerializedName("denyAppliesToLegInt")
        private boolean denyAppliesToLegInt;
        @SerializedName("closeButtonEnabled")
        private boolean closeButtonEnabled;
        @SerializedName("hideLogo")
        private boolean hideLogo;

        public boolean isCloseButtonEnabled() {
            return closeButtonEnabled;
        }

        public boolean isHideLogo() {
            return hideLogo;
        }

        public Texts getContent() {
            return content;
        }

        public Texts getTexts() {
            return content;
        }

        public List<PurposeCategory> getPurposeCategories() {
            return listOrEmpty(purposeCategories);
        }

        public boolean isDetailed() {
            return detailed;
        }

        public boolean showPurposes() {
            return showPurposes;
        }

        public boolean allowCustomization() {
            return allowCustomization;
        }

        public boolean denyAppliesToLegInt() {
            return denyAppliesToLegInt;
        }

        /**
         * The preferences texts by language.
         */
        public static class Texts {
            @SerializedName("agreeToAll")
            private Map<String, String> agreeToAll;
            @SerializedName("disagreeToAll")
            private Map<String, String> disagreeToAll;
            @SerializedName("save")
            private Map<String, String> save;
            @SerializedName("text")
            private Map<String, String> text;
            @SerializedName("title")
            private Map<String, String> title;
            @SerializedName("textVendors")
            private Map<String, String> textVendors;
            @SerializedName("subTextVendors")
            private Map<String, String> subTextVendors;
            @SerializedName("partnersTitleTexts")
            private Map<String, String> partnersTitleTexts;

            public Map<String, String> getAgreeToAll() {
                return agreeToAll;
            }

            public Map<String, String> getDisagreeToAll() {
                return disagreeToAll;
            }

            public Map<String, String> getSave() {
                return save;
            }

            public Map<String, String> getText() {
                return text;
            }

            public Map<String, String> getTitle() {
                return title;
            }

            public Map<String, String> getTextVendors() {
                return textVendors;
            }

            public Map<String, String> getSubTextVendors() {
                return subTextVendors;
            }

            public Map<String, String> getPartnersTitleTexts() {
                return partnersTitleTexts;
            }
        }
    }

    public static class Theme {
        @SerializedName("logoColor")
        private String logoColor;
        @SerializedName("linkColor")
        private String linkColor;
        @SerializedName("textColor")
        private String textColor;
        @SerializedName("buttons")
        private Buttons buttons = new Buttons();
        @SerializedName("appSection")
        private AppSection appSection = new AppSection();

        public AppSection getAppSection() {
            return appSection;
        }

        public static class AppSection {
            @SerializedName("localizedNames")
            private Map<String, String> localizedNames;

            public Map<String, String> getLocalizedNames() {
                return localizedNames;
            }
        }

        public String getLogoColor() {
            return logoColor;
        }

        public String getLinkColor() {
            return linkColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public Buttons getButtons() {
            return buttons;
        }

        public int primaryButtonTextColor() {
            return CollectionUtils.toColorInt(buttons.getRegular().getPrimaryTextColor());
        }

        public int secondaryButtonTextColor() {
            return CollectionUtils.toColorInt(buttons.getRegular().getSecondaryTextColor());
        }

        public static class Buttons {
            @SerializedName("regular")
            private ButtonColors regular = new ButtonColors();

            public ButtonColors getRegular() {
                return regular;
            }
        }

        public static class ButtonColors {
            @SerializedName("primaryColor")
            private String primaryColor;
            @SerializedName("secondaryColor")
            private String secondaryColor;
            @SerializedName("primaryTextColor")
            private String primaryTextColor;
            @SerializedName("secondaryTextColor")
            private String secondaryTextColor;

            public String getPrimaryColor() {
                return primaryColor;
            }

            public String getSecondaryColor() {
                return secondaryColor;
            }

            public String getPrimaryTextColor() {
                return primaryTextColor;
            }

            public String getSecondaryTextColor() {
                return secondaryTextColor;
            }
        }
    }

    public static class ConsentConfiguration {
        @SerializedName("maxAgeDays")
        private int maxAgeDays;

        public int getMaxAgeDays() {
            return maxAgeDays;
        }
    }
}
