/*
 * Builds the push notification settings screen from an XML preference resource and keeps a
 * category of per-topic checkboxes in step with topics fetched from the server. onAttach injects
 * dependencies before it builds the activity-scoped view model that the injected factory needs.
 * Each onResume registers the fragment as a shared-preference listener, enables or disables the
 * topics entry from the stored switch value, and starts an asynchronous topic fetch whose callback
 * rebuilds the checkboxes and records their keys in topicKeys. onPause unregisters the listener
 * and, on the topics screen, sends every recorded key with its stored value to the subscription
 * manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import java.util.ArrayList;
import java.util.HashMap;

import lu.elletec.newmedia.rtl.ui.settings.PushTopic;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import javax.inject.Inject;

import com.google.common.base.Preconditions;

/**
 * A Preference fragment that controls notification preferences
 */
public class NotificationPreferencesFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = NotificationPreferencesFragment.class.getName();

    /**
     * Assigned in onActivityCreated and read by topicsCallback to show toasts and to construct the
     * topic checkboxes.
     */
    public Context context;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public SwitchPreference enableSwitch;

    /**
     * Each topic id is appended by onResponse, and onPause reads this list to decide which stored
     * booleans to send.
     */
    public final ArrayList<String> topicKeys = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getContext();
        View view = getView();
        // With no view yet, both the background setup and the channel-settings link are skipped.
        if (view == null) return;

        view.setBackgroundColor(getResources().getColor(R.color.rtl_notrasparant_color));
        // A clickable root consumes touches itself, so taps on empty areas do not fall through to
        // views beneath the opaque background.
        view.setClickable(true);

        // Per-channel notification settings and their intent extras exist only from API 26, so
        // older devices keep whatever the XML gives this preference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Preference notifProgramItems = getPreferenceScreen().findPreference(getString(R.string.show_notif_settings));
            if(notifProgramItems != null){
                // Attaching this intent makes a tap on the preference open the system settings for
                // this app's notification channel.
                Intent settingsInt = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                try{
                    Context context = requireContext();
                    Bundle bundle = new Bundle();
                    bundle.putString(android.provider.Settings.EXTRA_CHANNEL_ID, getString(R.string.notification_channel_id));
                    bundle.putString(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    settingsInt.putExtras(bundle);
                    notifProgramItems.setIntent(settingsInt);
                }catch (Exception e){
                    e.getMessage();
                }
            }
        }

    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Find the nearest injector: parent fragments first, then the activity, then the application
        Fragment parent = this;
        InjectorProvider injectorProvider;
        // Walks up the parent fragments and stops at the first one that provides an injector. With
        // none, it tries the activity, then the application, and throws if neither provides one.
        while (true) {
            parent = parent.getParentFragment();
            if (parent == null) {
                Activity activity = getActivity();
                if (activity instanceof InjectorProvider) {
                    injectorProvider = (InjectorProvider) activity;
                } else {
                    if (!(activity.getApplication() instanceof InjectorProvider)) {
                        throw new IllegalArgumentException(String.format("No injector was found for %s",
                                getClass().getCanonicalName()));
                    }
                    injectorProvider = (InjectorProvider) activity.getApplication();
                }
                break;
            }
            if (parent instanceof InjectorProvider) {
                injectorProvider = (InjectorProvider) parent;
                break;
            }
        }
        if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
            String.format("An injector for %s was found in %s", getClass().getCanonicalName(),
                    injectorProvider.getClass().getCanonicalName());
        }
        Injector<Object> injector = injectorProvider.androidInjector();
        Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", injectorProvider.getClass());
        // Injection must come before the view model is built below, because viewModelFactory is an
        // injected field.
        injector.inject(this);
        super.onAttach(context);
        // The ViewModelProvider is tied to the activity, so any fragment of that activity asking
        // for this class gets the same view model instance.
        NotificationViewModel notificationViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(NotificationViewModel.class);

        notificationViewModel.getNotificationState().observe(this,
                new NotificationStateObserver(this, context));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_push, rootKey);
    }

    @Override
    public void onPause() {
        super.onPause();

        PreferenceScreen screen = getPreferenceScreen();
        //unregister listener programatically
        screen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        // Topic results are pushed only when the root screen key is the topics key. For example,
        // recorded keys a and b with only a checked send {a=true, b=false}.
        if (screen.getKey().equalsIgnoreCase(getString(R.string.pref_key_settings_notifications_push_topics))) {
            HashMap<String, Boolean> newSettings = new HashMap<>();
            for (String topic : topicKeys) {
                newSettings.put(topic,
                        screen.getSharedPreferences().getBoolean(topic, false));
            }

            subscriptionManager.updateSubscriptions(newSettings);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //regsister lsietner programatically check preferences.
        PreferenceScreen screen = getPreferenceScreen();
        // Registering here and unregistering in onPause limits change callbacks to the time the
        // screen is in the foreground.
        screen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // Topics are fetched again on every resume. The callback rebuilds the category
        // asynchronously, unless the screen has been left meanwhile.
        subscriptionManager.pushApi.getPushCategories().enqueue(topicsCallback);
        // An enable flag that was never stored counts as on, matching the default used in
        // onSharedPreferenceChanged.
        setTopicsEnabled(preferenceStore.getBoolean(getString(R.string.pref_key_settings_notifications_push_enable), true));
    }

    @Inject
    public TopicSubscriptionManager subscriptionManager;

    @Inject
    public PreferenceStore preferenceStore;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {


        // Only the master switch is handled here. Topic checkbox changes are stored by the
        // preference framework and collected later in onPause.
        if (key.equalsIgnoreCase(getString(R.string.pref_key_settings_notifications_push_enable))) {
            boolean subscribed = preferences.getBoolean(key, true);
            // If consent is lacking, no subscription task is run or queued, but the topics entry
            // is still enabled or disabled below.
            if (!PushClient.lacksPrivacyConsent("setSubscription()")) {
                SubscriptionTask subscriptionTask = new SubscriptionTask(subscribed);
                // Run now if the push client is ready, otherwise queue until it is initialised
                if (PushClient.appContext != null && !PushClient.shouldQueueTasks()) {
                    subscriptionTask.run();
                } else {
                    PushClient.log(Log.DEBUG, "OneSignal.init has not been called. Moving subscription action to a waiting task queue.",
                            null);
                    PushClient.addTaskToQueue(new PushClient.QueuedTask(subscriptionTask));
                }
            }
            setTopicsEnabled(subscribed);
        }
    }

    /**
     * Enables or disables each listed preference and makes it selectable or not to match. A key
     * with no preference on the current screen is skipped.
     */
    public final void setTopicsEnabled(final boolean enabled) {
        PreferenceScreen screen = getPreferenceScreen();
        String[] keys = {getString(R.string.pref_key_settings_notifications_push_topics)};
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            Preference pref = screen.findPreference(key);
            if (pref != null) {
                pref.setEnabled(enabled);
                pref.setSelectable(enabled);
            }
        }
    }


    /**
     * One instance is shared by every fetch started in onResume. A failed request only shows a
     * toast and leaves the existing checkboxes untouched.
     */
    public final Callback<PushTopic[]> topicsCallback = new Callback<PushTopic[]>() {
        @Override
        public void onFailure(Call<PushTopic[]> call, Throwable t) {
            ToastHelper.showToast(context, R.string.unable_set_push_settings);
        }

        @Override
        public void onResponse(Call<PushTopic[]> call, Response<PushTopic[]> response) {
            // The screen may have been left while the request ran; there is nothing to rebuild.
            if (!isAdded()) return;
            PreferenceCategory category = getPreferenceScreen()
                    .findPreference(
                            getString(R.string.pref_key_settings_notifications_push_topics_category));
            if (category == null) return;
            // Clearing first makes a repeated fetch replace the checkboxes rather than add to
            // them. Because this happens before the body check, a null body leaves the category
            // empty.
            category.removeAll();
            PushTopic[] topics = response.body();

            // Retrofit returns a null body for unsuccessful HTTP responses, so such a response
            // ends here with an empty category.
            if (topics == null) return;

            for (PushTopic topic : topics) {
                CheckBoxPreference pref = new CheckBoxPreference(context);
                String topicKey = topic.getTopicId();
                topicKeys.add(topicKey);
                pref.setKey(topicKey);
                pref.setTitle(topic.getTitle());
                pref.setSummary(topic.getSubtitle());
                // The box shows the stored choice and falls back to unchecked, so a topic the user
                // never touched starts off. It gets no default value: addPreference would store it.
                pref.setChecked(preferenceStore.getBoolean(topicKey, false));
                // Every topic checkbox uses this custom widget layout in place of the default one.
                pref.setWidgetLayoutResource(R.layout.preference_checkbox_widget_fix);
                category.addPreference(pref);

            }
        }
    };
}
