/*
 * Callback contract with one onEvent overload per event type, each marked UiThread so lint expects
 * calls on the main thread. The overload is chosen by the argument's static type at compile time,
 * so a dispatcher holding an event as a supertype reaches the supertype's overload, not the
 * subtype's. Implementers must supply every method, since none has a default body.
 */
package unnamed;

import androidx.annotation.UiThread;

public interface UiEventListener {

    @UiThread
    void onEvent(DisagreeAllEvent disagreeAllEvent);

    @UiThread
    void onEvent(MessageEvent messageEvent);

    @UiThread
    void onEvent(PurposeDisabledEvent purposeDisabledEvent);

    @UiThread
    void onEvent(CategoryEnableEvent categoryEnableEvent);

    @UiThread
    void onEvent(ConsentStatusEvent consentStatusEvent);

    @UiThread
    void onEvent(LanguageChangedEvent languageChangedEvent);

    @UiThread
    void onEvent(RestoreDefaultsEvent restoreDefaultsEvent);

    @UiThread
    void onEvent(VendorEnabledEvent vendorEnabledEvent);

    @UiThread
    void onEvent(PurposeEnabledEvent purposeEnabledEvent);

    @UiThread
    void onEvent(ShowPreferencesEvent showPreferencesEvent);

    @UiThread
    void onEvent(AgreeAllEvent agreeAllEvent);

    @UiThread
    void onEvent(VendorDisabledEvent vendorDisabledEvent);

    @UiThread
    void onEvent(PreferencesSavedEvent preferencesSavedEvent);

    @UiThread
    void onEvent(ResetConsentEvent resetConsentEvent);

    @UiThread
    void onEvent(BaseConfigItem baseConfigItem);

    @UiThread
    void onEvent(TextsLoadedEvent textsLoadedEvent);

    @UiThread
    void onEvent(ShowVendorsEvent showVendorsEvent);

    @UiThread
    void onEvent(PurposeToggledEvent purposeToggledEvent);

    @UiThread
    void onEvent(CategoryToggledEvent categoryToggledEvent);

    @UiThread
    void onEvent(DefaultPrefs defaultPrefs);

    @UiThread
    void onEvent(NamedStub namedStub);

    @UiThread
    void onEvent(DefaultConfig defaultConfig);

    @UiThread
    void onEvent(ConsentDataEvent consentDataEvent);

    /**
     * Chosen for any argument whose static type is UiEvent, even when its runtime class is a
     * subclass that has its own overload.
     */
    @UiThread
    void onEvent(UiEvent uiEvent);

    @UiThread
    void onEvent(ThemeChangedEvent themeChangedEvent);

    @UiThread
    void onEvent(DefaultEvent defaultEvent);

    @UiThread
    void onEvent(CategoryDisableEvent categoryDisableEvent);

    @UiThread
    void onEvent(SdkInitializedEvent sdkInitializedEvent);

    @UiThread
    void onEvent(ConsentNoneEvent consentNoneEvent);

    @UiThread
    void onEvent(ErrorWithMessage event);

    @UiThread
    void onEvent(ConfigFetchedEvent event);

    @UiThread
    void onEvent(ConfigErrorEvent event);

    @UiThread
    void onEvent(ConsentSyncEvent event);

    @UiThread
    void onEvent(ConsentSavedEvent event);

    @UiThread
    void onEvent(DefaultStub event);

    @UiThread
    void onEvent(ConsentLoadedEvent event);

    @UiThread
    void onEvent(ConsentResetEvent event);

    @UiThread
    void onEvent(ConsentUpdatedEvent event);

    @UiThread
    void onEvent(NoticeShownEvent event);

    @UiThread
    void onEvent(NoticeHiddenEvent event);
}
