/*
 * Runs ActivityMain in Robolectric against a ContentServer that serves a temporary documents
 * folder. Each test writes startup.json, or leaves it out, and starts the activity. It then checks
 * startup results, link routing, the drawer menu, web full screen, dialogs, back and home
 * handling, the radio service toggle and the error paths. Before each test the consent singleton
 * is cleared and Application.onCreate runs again; then the server starts and InjectionHelper is
 * pointed at its base URL. After each test the server stops and the helper is cleared, so nothing
 * carries over between tests.
 */
package lu.elletec.newmedia.rtl.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.valsafen.android.dist.R;

import contentserver.ContentServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConsentSdk;
import unnamed.ConsentNoticeFragment;
import unnamed.ContentDestination;
import unnamed.InjectionHelper;
import unnamed.MenuFragment;
import unnamed.NotificationPreferencesFragment;
import unnamed.PhoneDialogNavigator;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    private Path documents;
    private ContentServer server;

    @Before
    public void startContentServer() throws Exception {
        // the consent module is a process singleton: start it afresh, as the app's start does
        ConsentSdk.instance = null;
        // Runs the app's start again after the singleton was cleared, so the consent module is
        // rebuilt with no stored state.
        RuntimeEnvironment.getApplication().onCreate();
        documents = Files.createTempDirectory("content");
        // baseUrl() is read only after start, when the server's address is known.
        server = new ContentServer(0, documents).start();
        // Replaces the process-wide helper so the activity's requests go to this test's server.
        InjectionHelper.instance = new InjectionHelper(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    @After
    public void stopContentServer() {
        server.stop();
        // Clearing the helper keeps a later test from reusing one bound to a stopped server.
        InjectionHelper.instance = null;
    }

    private void startupDocument(String headerColor, String controller) throws Exception {
        // The values are placed into the JSON unescaped, so they must not contain quotes. The
        // port-1 links are only compared as strings. The menu has two items, in order: settings
        // and toggle-radio.
        Files.write(documents.resolve("startup.json"), ("{\"config\": {"
                + "\"radio_stream_url\": \"http://127.0.0.1:1/live\", \"login_terms\": \"http://127.0.0.1:1/terms\","
                + "\"header_background_color\": \"" + headerColor + "\", \"startup_controller\": \"" + controller + "\"},"
                + "\"menuData\": {\"items\": [{\"title\": \"Notifications\", \"link\": \"rtl://settings\"},"
                + " {\"title\": \"Radio live\", \"link\": \"rtl://toggle-radio\"}]}}").getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the app's main screen and waits until its startup request has been answered. */
    private ActivityMain start(Intent intent) throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        ActivityMain activity = controller.get();
        // Waits up to 200 rounds of 25 ms, about 5 s. Sleeping lets the server's real reply
        // arrive, and idling runs what it posts. The loop ends early once startup is done or the
        // activity is finishing, as on a failed startup.
        for (int i = 0; i < 200 && activity.startupPending && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs whatever the final answer posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ActivityMain start() throws Exception {
        startupDocument("1A2B3C", "http://127.0.0.1:1/home");
        return start(new Intent(Intent.ACTION_MAIN));
    }

    private static List<String> texts(View view) {
        // A TextView yields its text even when empty. Hidden views are included too, since
        // visibility is not checked.
        if (view instanceof TextView) {
            return Collections.singletonList(((TextView) view).getText().toString());
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View withText(View view, String text) {
        // contentEquals compares by content, so styled text matches too. The search is depth-first
        // and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String urlOf(Fragment fragment) {
        // requireArguments throws when the fragment has no arguments, which fails the test.
        return fragment.requireArguments().getString(ContentDestination.ARGUMENT_URL);
    }

    @Test
    public void startupBuildsTheDrawerColoursTheToolbarAndRoutesTheStartupController() throws Exception {
        ActivityMain activity = start();

        assertEquals(View.GONE, activity.binding.splash.root.getVisibility());
        // no consent is stored yet: the consent notice shows over the start
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PhoneDialogNavigator.NOTICE_TAG) instanceof ConsentNoticeFragment);
        // Header colour "1A2B3C" becomes the opaque 0xFF1A2B3C.
        assertEquals(0xFF1A2B3C, ((ColorDrawable) activity.binding.toolbar.getBackground()).getColor());
        // The status bar is expected in a darker colour than the header.
        assertEquals(0xFF172636, activity.getWindow().getStatusBarColor());
        assertEquals("http://127.0.0.1:1/home", urlOf(activity.fragmentNavigator.currentFragment()));
        // The radio stream URL from the startup config is stored in preferences.
        assertEquals("http://127.0.0.1:1/live", activity.preferenceStore.getUrl(ServiceRadioLive.STREAM_URL_KEY));

        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("menu");
        assertTrue(menu instanceof MenuFragment);
        // The drawer lists the menuData titles in the document's order.
        assertEquals(List.of("Notifications", "Radio live"), texts(menu.requireView()));
        // Passing false opens without animation, since Robolectric draws no frames.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        withText(menu.requireView(), "Notifications").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.fragmentNavigator.currentFragment() instanceof NotificationPreferencesFragment);
    }

    @Test
    public void anIntentsLinkIsRoutedAfterTheStartupController() throws Exception {
        // The empty header colour leaves the toolbar's colour out of this test. The link is
        // expected on top of the startup controller: two back stack entries, home and then
        // settings.
        startupDocument("", "http://127.0.0.1:1/home");
        ActivityMain activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("rtl://settings")));

        assertTrue(activity.fragmentNavigator.currentFragment() instanceof NotificationPreferencesFragment);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void eachRegisteredRouteHandlesItsLink() throws Exception {
        ActivityMain activity = start();
        Context app = RuntimeEnvironment.getApplication();

        String[] webLinks = {"rtl://web?url=http%3A%2F%2Fa%2F1", "rtl://intern?url=http%3A%2F%2Fa%2F2",
                "rtl://webarticle/7?url=http%3A%2F%2Fa%2F3", "rtl://photo/9?url=http%3A%2F%2Fa%2F4",
                "rtl://reporter?url=http%3A%2F%2Fa%2F5", "rtl://reporter/x?url=http%3A%2F%2Fa%2F6",
                "rtl://feedback?url=http%3A%2F%2Fa%2F7", "http://a/8"};
        for (int i = 0; i < webLinks.length; i++) {
            activity.routeUri(Uri.parse(webLinks[i]), false);
            shadowOf(Looper.getMainLooper()).idle();
            // The link itself is the failure message, so a failing entry names itself.
            assertEquals(webLinks[i], "http://a/" + (i + 1), urlOf(activity.fragmentNavigator.currentFragment()));
        }

        activity.routeUri(Uri.parse("rtl://home"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.routeUri(Uri.parse("rtl://settings"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.fragmentNavigator.currentFragment() instanceof NotificationPreferencesFragment);

        // toggle-radio starts the service with the stream URL stored at startup. Each
        // getNextStartedService call takes one started service off the shadow's queue.
        activity.routeUri(Uri.parse("rtl://toggle-radio"), false);
        assertEquals("http://127.0.0.1:1/live",
                shadowOf(activity.getApplication()).getNextStartedService().getStringExtra(ServiceRadioLive.EXTRA_LIVESTREAM_URL));
        activity.routeUri(Uri.parse("rtl://toggle-radio/now"), false);
        assertNotNull(shadowOf(activity.getApplication()).getNextStartedService());
        // The url parameter is decoded and passed to the service as its stream URL.
        activity.routeUri(Uri.parse("rtl://audiostream?url=http%3A%2F%2Fs%2Flive"), false);
        assertEquals("http://s/live",
                shadowOf(activity.getApplication()).getNextStartedService().getStringExtra(ServiceRadioLive.EXTRA_LIVESTREAM_URL));

        activity.routeUri(Uri.parse("rtl://media?url=http%3A%2F%2F127.0.0.1%3A8192%2Fclip%3Fpartner%3Dp%26auID%3D1%26id%3D1"), false);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8192/clip?id=1", video.getStringExtra("argument_content_url"));

        // ShadowToast.reset makes sure that the latest toast comes from this link and not from an
        // earlier one.
        for (String login : new String[]{"rtl://login", "rtl://gigya-login", "rtl://gigya-update", "rtl://gigya-privacy"}) {
            ShadowToast.reset();
            activity.routeUri(Uri.parse(login), false);
            assertEquals(app.getString(R.string.not_signed_in), ShadowToast.getTextOfLatestToast());
        }

        Fragment before = activity.fragmentNavigator.currentFragment();
        // An unknown link leaves the current fragment in place.
        activity.routeUri(Uri.parse("rtl://unknown"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, activity.fragmentNavigator.currentFragment());
    }

    @Test
    public void fullScreenWebVideoHidesTheAppBarUntilItCloses() throws Exception {
        ActivityMain activity = start();
        activity.routeUri(Uri.parse("rtl://web?url=http%3A%2F%2Fa%2F1"), false);
        shadowOf(Looper.getMainLooper()).idle();
        // The current fragment must be a ContentDestination for its web view's chrome client to be
        // read.
        WebChromeClient chrome = shadowOf(((ContentDestination) activity.fragmentNavigator.currentFragment()).webView).getWebChromeClient();

        View video = new View(activity);
        // An empty callback is enough, because closing is driven by calling onHideCustomView
        // directly.
        chrome.onShowCustomView(video, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.appBarLayout.getVisibility());
        int[] top = new int[2];
        video.getLocationInWindow(top);
        // The custom view is expected at the very top of the window, with the app bar gone.
        assertEquals(0, top[1]);

        chrome.onHideCustomView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.appBarLayout.getVisibility());
    }

    @Test
    public void aCompanionLinkShowsItsDialogWhenTheAppIsMissing() throws Exception {
        ActivityMain activity = start();

        // The companion app is not installed, so the app is expected to show its dialog instead.
        activity.routeUri(Uri.parse("companion://item/1"), false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button launch = dialog.findViewById(R.id.companion_app_btn);
        // The dialog is expected to use the first entries of pkg_messages and pkg_urls.
        assertEquals(activity.getResources().getStringArray(R.array.pkg_messages)[0], launch.getText().toString());
        launch.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse(activity.getResources().getStringArray(R.array.pkg_urls)[0]),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backClosesTheDrawerThenPopsThenFinishesAtTheRoot() throws Exception {
        ActivityMain activity = start();
        activity.routeUri(Uri.parse("rtl://settings"), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Back stack is at two entries, settings over home, with the drawer open.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);

        // the first back only closes the drawer (its slide needs frames Robolectric doesn't draw)
        activity.onBackPressed();
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START, false);

        // With the drawer closed, back pops to the root but does not finish the activity.
        activity.onBackPressed();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        // At the root, one more back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeReturnsToTheRootAndFiveTapsOnTheSettingsSwitchDebugModeOn() throws Exception {
        ActivityMain activity = start();
        activity.routeUri(Uri.parse("rtl://web?url=http%3A%2F%2Fa%2F1"), false);
        shadowOf(Looper.getMainLooper()).idle();

        // Home pops to the root from any depth, here from one web page.
        activity.binding.homeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.routeUri(Uri.parse("rtl://settings"), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Four taps on the settings screen are not enough; the fifth switches debug mode on. A
        // startup call is also expected to exist afterwards.
        for (int i = 0; i < 4; i++) {
            activity.binding.homeButton.performClick();
        }
        assertFalse(activity.preferenceStore.getBoolean("store_manager.app_debug_mode", false));
        activity.binding.homeButton.performClick();
        assertTrue(activity.preferenceStore.getBoolean("store_manager.app_debug_mode", false));
        assertNotNull(activity.startupCall);
    }

    @Test
    public void theRadioMenuItemStartsAndStopsTheService() throws Exception {
        ActivityMain activity = start();
        // With no service reported as running, the menu item starts ServiceRadioLive.
        shadowOf(activity).clickMenuItem(R.id.action_radio);
        assertEquals(ServiceRadioLive.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, ServiceRadioLive.class);
        // The shadow now reports the service as running, so the same menu item is expected to stop
        // it.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        shadowOf(activity).clickMenuItem(R.id.action_radio);
        assertEquals(ServiceRadioLive.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheRetryDialogShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity report no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Built directly rather than through start(), since no startup request is expected to be
        // answered.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

        assertFalse(activity.networkAvailable);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.connection_error_message),
                shadowOf(dialog).getMessage().toString());
        // Navigation is never set up while the network is missing.
        assertNull(activity.fragmentNavigator);
    }

    @Test
    public void aFailedStartupRequestShowsTheErrorAndFinishes() throws Exception {
        // No startup.json was written for this test. start()'s loop ends early once the activity
        // is finishing.
        ActivityMain activity = start(new Intent(Intent.ACTION_MAIN));

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error_loading_app), ShadowToast.getTextOfLatestToast());
    }
}
