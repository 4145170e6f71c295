/*
 * Runs the notification preferences screen in a Robolectric activity against a local HTTP server,
 * which serves the topic list and records subscription posts. Host passes the fragment's
 * dependencies through its injector and opens each preference screen, nested ones included, as a
 * fragment in the content view with a back stack entry. setUp starts the server, points Host at
 * its port before the activity is built, and then initializes PushClient with the host. Topic
 * fetches finish off the main thread, so tests poll with await, which idles the main looper
 * between checks until a condition holds or 10 s pass. Test fields let a test change the served
 * body, hold the response behind a latch and count served responses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lu.elletec.newmedia.rtl.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesFragmentTest {

    /** Provides the injector as ActivityMain does, and opens a nested screen as it does. */
    public static class Host extends AppCompatActivity
            implements AndroidInjectorProvider, PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
        /**
         * Static because the activity is built by Robolectric rather than by the test; it must be
         * set before buildActivity, since onCreate reads it.
         */
        static String baseUrl;
        PreferenceStore preferenceStore;
        TopicSubscriptionManager topicManager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Both fields are set before super.onCreate, so any fragment attached during it gets
            // non-null dependencies from the injector.
            preferenceStore = new PreferenceStore(this);
            topicManager = new TopicSubscriptionManager(baseUrl);
            super.onCreate(savedInstanceState);
        }

        @Override
        public FragmentInjector<Object> getFragmentInjector() {
            return instance -> {
                // Any other fragment type passed to this injector would fail this cast with a
                // ClassCastException.
                NotificationPreferencesFragment fragment = (NotificationPreferencesFragment) instance;
                fragment.preferenceStore = preferenceStore;
                fragment.subscriptionManager = topicManager;
                fragment.viewModelFactory = new ViewModelProvider.Factory() {
                    @NonNull
                    @Override
                    @SuppressWarnings("unchecked")
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        // The factory ignores modelClass and always builds a NotificationViewModel
                        // on the host's preference store.
                        return (T) new NotificationViewModel(preferenceStore);
                    }
                };
            };
        }

        @Override
        public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen screen) {
            // Returning true tells the preference framework that the host opened the nested screen
            // itself.
            open(screen.getKey());
            return true;
        }

        NotificationPreferencesFragment open(String rootKey) {
            NotificationPreferencesFragment fragment = new NotificationPreferencesFragment();
            Bundle args = new Bundle();
            // The root key makes the fragment show only that screen's part of the preference tree.
            args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, rootKey);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).addToBackStack(rootKey).commit();
            // Running the transaction now means the fragment and its preferences exist when open
            // returns.
            getSupportFragmentManager().executePendingTransactions();
            return fragment;
        }
    }

    /**
     * The server marks News active and Sport inactive, yet the first test expects News unticked,
     * since ticks come only from the user's choices.
     */
    private static final String TOPICS = "[{\"id\":\"news\",\"title\":\"News\",\"subtitle\":\"Breaking news\",\"active\":1},"
            + "{\"id\":\"sport\",\"title\":\"Sport\",\"subtitle\":\"Results\",\"active\":0}]";

    private HttpServer server;
    /**
     * Volatile because the server thread reads this field while a test may have changed it on the
     * test thread.
     */
    private volatile String topicsBody = TOPICS;
    /**
     * A count of 0 lets responses through at once; a test swaps in a count of 1 to hold the
     * response until it chooses.
     */
    private volatile CountDownLatch topicsGate = new CountDownLatch(0);
    /**
     * Released after each topics response is fully written, so a test can wait until a late reply
     * has really been sent.
     */
    private final Semaphore topicsServed = new Semaphore(0);
    /**
     * Holds each subscription body so a test can poll for it with a timeout.
     */
    private final LinkedBlockingQueue<String> posted = new LinkedBlockingQueue<>();
    private Host host;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/push/topics", exchange -> {
            try {
                // The wait gives up after 10 s and serves the body anyway, so a forgotten latch
                // cannot stall the server forever.
                topicsGate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // HttpHandler may only throw IOException, so the interruption is wrapped in one.
                throw new IOException(e);
            }
            byte[] body = topicsBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            topicsServed.release();
        });
        server.createContext("/push/subscriptions", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Host.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed at once.
        host = Robolectric.buildActivity(Host.class).setup().get();
        // PushClient is initialized only once the activity exists, because it is given the host.
        PushClient.init(host);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String string(int id) {
        return host.getString(id);
    }

    /**
     * Fails after 10 s. Idling the main looper on each pass lets results posted from background
     * threads reach the preferences.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private PreferenceCategory awaitTopics(NotificationPreferencesFragment fragment) {
        PreferenceCategory category = fragment.findPreference(string(R.string.pref_key_settings_notifications_push_topics_category));
        // Two entries, with a checkbox first, show that the fetched topics have been added to the
        // category.
        await(() -> category.getPreferenceCount() == 2 && category.getPreference(0) instanceof CheckBoxPreference);
        return category;
    }

    @Test
    public void showsTheSwitchAndTheTopicsFromTheServerUntickedUntilChosen() {
        // The root screen key is given literally, while the nested keys come from resources.
        NotificationPreferencesFragment root = host.open("pref_key_settings_notifications");
        SwitchPreference pushSwitch = root.findPreference(string(R.string.pref_key_settings_notifications_push_enable));
        assertTrue(pushSwitch.isChecked());

        // Clicking the topics entry goes through onPreferenceStartScreen, so the new topics
        // fragment is looked up in the content container.
        root.findPreference(string(R.string.pref_key_settings_notifications_push_topics)).performClick();
        PreferenceCategory topics = awaitTopics((NotificationPreferencesFragment)
                host.getSupportFragmentManager().findFragmentById(android.R.id.content));

        CheckBoxPreference news = (CheckBoxPreference) topics.getPreference(0);
        assertEquals("News", news.getTitle());
        assertEquals("Breaking news", news.getSummary());
        assertEquals("Sport", topics.getPreference(1).getTitle());
        assertFalse(news.isChecked());
        // Only showing the topics writes nothing: the store has no entry for News yet.
        assertFalse(host.preferenceStore.preferences.contains("news"));
    }

    @Test
    public void aTickedTopicIsSentWhenTheTopicsScreenIsLeft() throws InterruptedException {
        PreferenceCategory topics = awaitTopics(host.open(string(R.string.pref_key_settings_notifications_push_topics)));
        // Ticks Sport; leaving the screen on the next line is what should send the choice.
        topics.getPreference(1).performClick();
        host.getSupportFragmentManager().popBackStackImmediate();

        String body = posted.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        JsonObject post = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(PushClient.getPushToken(), post.get("push_token").getAsString());
        // Both topics are posted, with active set to 1 for Sport only, the one ticked.
        assertEquals(2, post.getAsJsonArray("categories").size());
        for (com.google.gson.JsonElement topic : post.getAsJsonArray("categories")) {
            String id = topic.getAsJsonObject().get("id").getAsString();
            assertEquals(id.equals("sport") ? 1 : 0, topic.getAsJsonObject().get("active").getAsInt());
        }
    }

    @Test
    public void topicsArrivingAfterTheScreenIsLeftAreDropped() throws InterruptedException {
        // Holds the topics response so it arrives only after the screen has been popped.
        topicsGate = new CountDownLatch(1);
        host.open(string(R.string.pref_key_settings_notifications_push_topics));
        host.getSupportFragmentManager().popBackStackImmediate();
        topicsGate.countDown();

        // Waits until the server has actually written the held response.
        assertTrue(topicsServed.tryAcquire(10, TimeUnit.SECONDS));
        // Keeps idling the main looper for 500 ms, so any late callback has the chance to run
        // against the departed fragment.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The late topics must not bring back a fragment or fail; the container stays empty.
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void turningPushOffDisablesTheTopicsAndUnsubscribes() {
        NotificationPreferencesFragment root = host.open("pref_key_settings_notifications");
        Preference topicsEntry = root.findPreference(string(R.string.pref_key_settings_notifications_push_topics));
        assertTrue(topicsEntry.isEnabled());

        // The switch starts on, so this click turns push off.
        root.findPreference(string(R.string.pref_key_settings_notifications_push_enable)).performClick();

        assertFalse(topicsEntry.isEnabled());
        assertFalse(topicsEntry.isSelectable());
        assertFalse(PushClient.isSubscribed());
    }

    @Test
    public void withoutPushConsentTheSwitchOnlyDisablesTheTopics() {
        // The static flag is reset in finally, so later tests in the same process still see
        // consent given.
        PushClient.privacyConsentGiven = false;
        try {
            NotificationPreferencesFragment root = host.open("pref_key_settings_notifications");
            root.findPreference(string(R.string.pref_key_settings_notifications_push_enable)).performClick();

            assertFalse(root.findPreference(string(R.string.pref_key_settings_notifications_push_topics)).isEnabled());
            // Without consent, switching push off leaves the subscription untouched and only
            // disables the topics entry.
            assertTrue(PushClient.isSubscribed());
        } finally {
            PushClient.privacyConsentGiven = true;
        }
    }

    @Test
    public void aFailedFetchShowsAToast() {
        // An unparsable body makes the fetch that opening the root screen starts fail.
        topicsBody = "not a topic list";
        host.open("pref_key_settings_notifications");

        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(R.string.unable_set_push_settings), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSystemSettingsEntryOpensTheAppsNotificationChannel() {
        NotificationPreferencesFragment root = host.open("pref_key_settings_notifications");

        // The intent is attached to the preference itself and is checked here without being
        // launched.
        Intent intent = root.findPreference(string(R.string.show_notif_settings)).getIntent();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(string(R.string.app_notification_channel), intent.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        assertEquals(host.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void attachingWithoutAnInjectorFails() {
        AppCompatActivity plain = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A plain AppCompatActivity provides no injector, so attaching the fragment throws.
        // commitNow makes that happen inside assertThrows.
        assertThrows(IllegalArgumentException.class, () -> plain.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NotificationPreferencesFragment()).commitNow());
    }
}
