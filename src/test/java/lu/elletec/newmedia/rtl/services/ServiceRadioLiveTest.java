/*
 * Drives ServiceRadioLive through Robolectric's service controller, with shadowed media player,
 * telephony, power manager and RecordingJobScheduler, which captures each analytics URL. Most
 * tests use start(), which creates the service, advances the main looper's virtual clock by 600
 * ms, and only then delivers the start command with the stream URL. Tests then move the clock,
 * change shadow state or send further commands. They assert on the player state, the foreground
 * notification, self-stop, the locks and the recorded analytics events.
 */
package lu.elletec.newmedia.rtl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import unnamed.AmazonPlayerBackend;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class ServiceRadioLiveTest {

    private static final String STREAM = "http://127.0.0.1/radio/live.mp3";
    private static final String OTHER_STREAM = "http://127.0.0.1/radio/other.mp3";

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ServiceRadioLive> controller;

    @Before
    public void setUp() {
        // RecordingJobScheduler.sent is a static list shared by every test, so without clearing it
        // events() would also see URLs from earlier tests.
        RecordingJobScheduler.sent.clear();
        // A live stream that lasts long enough for every tick below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(STREAM)), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // The second stream gets the same one-hour duration (3,600,000 ms). The 0 is the
        // preparation delay, so preparing completes without extra virtual time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(OTHER_STREAM)), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    private ServiceRadioLive start(String url) {
        // create() runs only onCreate, so virtual time can pass before the intent's start command
        // arrives.
        controller = Robolectric.buildService(ServiceRadioLive.class, ServiceRadioLive.createIntentWithUrl(app, url)).create();
        // The first analytics tick, posted in onCreate, runs before the URL arrives; the next one
        // comes 0.4 s into the playback, at position 0.
        idle(Duration.ofMillis(600));
        // Flags 0 and start id 1. Later commands in the tests use start id 2.
        controller.startCommand(0, 1);
        // Runs what the start command posted for the current moment without moving the clock, so
        // the player has started before the assertions run.
        idle(Duration.ZERO);
        return controller.get();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static ShadowMediaPlayer mediaPlayer(ServiceRadioLive service) {
        // Reaches through the service's player wrapper to its backend's MediaPlayer. The cast
        // assumes the backend is an AmazonPlayerBackend.
        MediaPlayer mediaPlayer = ((AmazonPlayerBackend) service.player.player).mediaPlayer;
        return shadowOf(mediaPlayer);
    }

    /** The audio events sent so far, as "action value". */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // Every recorded URL must target localhost with category audio and the STREAM label. A
        // mismatch fails the test inside this helper rather than in the list comparison.
        for (Uri uri : RecordingJobScheduler.sent) {
            assertEquals("127.0.0.1", uri.getHost());
            assertEquals("audio", uri.getQueryParameter("category"));
            assertEquals(STREAM, uri.getQueryParameter("label"));
            // A missing parameter shows up as "null" here, for example "play null".
            events.add(uri.getQueryParameter("action") + " " + uri.getQueryParameter("value"));
        }
        return events;
    }

    private static void assertReleased(ServiceRadioLive service, AmazonPlayerBackend backend) {
        // Teardown means three things together: the service stopped itself, the backend was
        // released, and the player field was cleared.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(backend.released);
        assertNull(service.player);
    }

    @Test
    public void theStreamIsPreparedAndStarted() {
        ServiceRadioLive service = start(STREAM);

        assertEquals(State.STARTED, mediaPlayer(service).getState());
        assertEquals(DataSource.toDataSource(app, Uri.parse(STREAM)), mediaPlayer(service).getDataSource());
        assertFalse(service.mediaPlayerPaused);
        // The latest wake lock is the one the service acquired for playback.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void theForegroundNotificationShowsTheTitleAndStopsTheServiceWhenTapped() {
        ServiceRadioLive service = start(STREAM);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("RTL Radio live", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(lu.elletec.newmedia.rtl.R.string.media_styling_channel_id), notification.getChannelId());
        // The content intent must start a service, not an activity.
        assertTrue(shadowOf(notification.contentIntent).isService());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ServiceRadioLive.ACTION_STOP, tap.getAction());
        // Tapping and swiping the notification away both send ACTION_STOP.
        assertEquals(tap.getAction(), shadowOf(notification.deleteIntent).getSavedIntent().getAction());

        // Delivers the saved tap intent as a new start command, as the system would on a tap.
        controller.withIntent(tap).startCommand(0, 2);

        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playWatchTimeHeartbeatAndPauseEventsGoOutAtTheirTicks() {
        ServiceRadioLive service = start(STREAM);
        // With start()'s 600 ms before this, the expected list has a watchtime event every 10 s,
        // one heartbeat after the third, and on destroy a pause whose value is the position in
        // milliseconds: 41000 after 41 s of playback.
        idle(Duration.ofSeconds(41));
        controller.destroy();

        assertEquals(List.of("play 0", "watchtime 10", "watchtime 20", "watchtime 30", "heartbeat 1", "watchtime 40", "pause 41000"), events());
    }

    @Test
    public void aCallPausesThePlaybackAndItsEndResumesIt() {
        ServiceRadioLive service = start(STREAM);
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // No looper idle follows, so the test expects the pause to happen within setCallState
        // itself.
        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.PAUSED, mediaPlayer(service).getState());

        shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.STARTED, mediaPlayer(service).getState());
    }

    @Test
    public void theSameUrlAgainStopsTheServiceAndItsDestroyReleasesTheLocks() {
        ServiceRadioLive service = start(STREAM);
        AmazonPlayerBackend backend = (AmazonPlayerBackend) service.player.player;

        // Sending the URL that is already playing acts as a toggle: the service stops itself.
        controller.withIntent(ServiceRadioLive.createIntentWithUrl(app, STREAM)).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();

        assertReleased(service, backend);
        // Both locks are checked only after destroy, which is where the test expects their
        // release.
        assertFalse(service.wakeLock.isHeld());
        assertFalse(service.wifiLock.isHeld());
    }

    @Test
    public void anotherUrlResetsThePlayerAndPlaysIt() {
        ServiceRadioLive service = start(STREAM);

        // mediaPlayer(service) reads service.player afresh, so these assertions hold whether the
        // player was reset or replaced.
        controller.withIntent(ServiceRadioLive.createIntentWithUrl(app, OTHER_STREAM)).startCommand(0, 2);
        idle(Duration.ZERO);

        assertEquals(State.STARTED, mediaPlayer(service).getState());
        assertEquals(DataSource.toDataSource(app, Uri.parse(OTHER_STREAM)), mediaPlayer(service).getDataSource());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aNullUrlStopsTheServiceThroughItsErrorPath() {
        // Even with a null URL the service is expected to have gone to the foreground with its
        // notification id before stopping itself.
        ServiceRadioLive service = start(null);

        assertEquals(ServiceRadioLive.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.player);
        controller.destroy();
    }

    @Test
    public void aPlayerErrorTearsTheServiceDown() {
        ServiceRadioLive service = start(STREAM);
        AmazonPlayerBackend backend = (AmazonPlayerBackend) service.player.player;

        // Simulates the stream's server dying through the shadow's error listener.
        mediaPlayer(service).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);

        assertReleased(service, backend);
        controller.destroy();
        assertFalse(service.wakeLock.isHeld());
    }

    @Test
    public void aStickyRestartWithoutAnIntentStopsTheService() {
        // Only onCreate runs; no start intent is given to the controller.
        controller = Robolectric.buildService(ServiceRadioLive.class).create();
        ServiceRadioLive service = controller.get();

        // Calls onStartCommand with a null intent, as the system does when it restarts a sticky
        // service.
        service.onStartCommand(null, 0, 1);

        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(service.wakeLock.isHeld());
    }
}
