/*
 * Implements each onEvent overload of UiEventListener with an empty body, so an instance can be
 * passed wherever a listener is required and every event is discarded. The class is not final, so
 * a subclass can override just the overloads it needs and inherit silence for the rest. Because
 * each overload body is empty, the listener keeps no state and calling it in any order has no
 * effect.
 */
package unnamed;

public class NoOpEventListener implements UiEventListener {
    @Override
    public void onEvent(DisagreeAllEvent event) {

    }

    @Override
    public void onEvent(MessageEvent event) {

    }

    @Override
    public void onEvent(ErrorWithMessage event) {

    }

    @Override
    public void onEvent(CategoryEnableEvent event) {

    }

    @Override
    public void onEvent(ConsentStatusEvent event) {

    }

    @Override
    public void onEvent(CategoryDisableEvent event) {

    }

    @Override
    public void onEvent(ConfigFetchedEvent event) {

    }

    @Override
    public void onEvent(RestoreDefaultsEvent event) {

    }

    @Override
    public void onEvent(ConfigErrorEvent event) {

    }

    @Override
    public void onEvent(PurposeEnabledEvent event) {

    }

    @Override
    public void onEvent(ShowPreferencesEvent event) {

    }

    @Override
    public void onEvent(AgreeAllEvent event) {

    }

    @Override
    public void onEvent(ConsentSyncEvent event) {

    }

    @Override
    public void onEvent(ConsentSavedEvent event) {

    }

    @Override
    public void onEvent(LanguageChangedEvent event) {

    }

    @Override
    public void onEvent(DefaultStub event) {

    }

    @Override
    public void onEvent(DefaultPrefs event) {

    }

    @Override
    public void onEvent(NamedStub event) {

    }

    @Override
    public void onEvent(DefaultConfig event) {

    }

    @Override
    public void onEvent(ConsentLoadedEvent event) {

    }

    /**
     * Java picks an overload at compile time from the argument's declared type. An event passed in
     * a variable declared as UiEvent reaches this method, even when a more specific overload
     * exists for its runtime class.
     */
    @Override
    public void onEvent(UiEvent event) {

    }

    @Override
    public void onEvent(ConsentResetEvent event) {

    }

    @Override
    public void onEvent(ConsentUpdatedEvent event) {

    }

    @Override
    public void onEvent(NoticeShownEvent event) {

    }

    @Override
    public void onEvent(NoticeHiddenEvent event) {

    }

    /**
     * Selected when the argument's declared type is DefaultEvent; like every other overload it
     * ignores the event.
     */
    @Override
    public void onEvent(DefaultEvent event) {

    }

    @Override
    public void onEvent(BaseConfigItem event) {

    }

    @Override
    public void onEvent(ConsentNoneEvent event) {

    }

    @Override
    public void onEvent(CategoryToggledEvent event) {

    }

    @Override
    public void onEvent(ConsentDataEvent event) {

    }

    @Override
    public void onEvent(SdkInitializedEvent event) {

    }

    @Override
    public void onEvent(PreferencesSavedEvent event) {

    }

    @Override
    public void onEvent(PurposeDisabledEvent event) {

    }

    @Override
    public void onEvent(PurposeToggledEvent event) {

    }

    @Override
    public void onEvent(ResetConsentEvent event) {

    }

    @Override
    public void onEvent(ShowVendorsEvent event) {

    }

    @Override
    public void onEvent(TextsLoadedEvent event) {

    }

    @Override
    public void onEvent(ThemeChangedEvent event) {

    }

    @Override
    public void onEvent(VendorDisabledEvent event) {

    }

    @Override
    public void onEvent(VendorEnabledEvent event) {

    }
}
