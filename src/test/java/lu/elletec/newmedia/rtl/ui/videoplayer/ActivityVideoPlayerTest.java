/*
 * Runs the video player activity under Robolectric against a local HTTP server that serves silent
 * WAV clips and records each requested URI. Each test builds a launch intent holding a content URL
 * and an ad URL, and starts the activity through start so that teardown can destroy it. The test
 * then steps the main looper with advance or advanceUntil while the player's own threads load
 * data. Assertions read the served list, the scheduler shadow's sent URIs, and the activity's
 * paused, tickCount and player fields. The consent singleton is set ready before each test,
 * because an intent with an ad URL loads nothing until consent is ready.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.services.RecordingJobScheduler;
import unnamed.ConsentSdk;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class ActivityVideoPlayerTest {

    /**
     * Created fresh in serveClip for each test and stopped in stopServer.
     */
    private HttpServer server;
    /**
     * Request URIs in arrival order, appended by the server handlers; tests read index 0 to see
     * which URL the player fetched first.
     */
    private final List<String> served = new ArrayList<>();
    private String mediaLink;
    /**
     * Every controller built by start, so teardown can pause, stop and destroy each activity even
     * when an assertion failed earlier.
     */
    private final List<ActivityController<ActivityVideoPlayer>> started = new ArrayList<>();

    @Before
    public void serveClip() throws Exception {
        // sent is a static list, so entries from an earlier test would break the sent.get(0) and
        // isEmpty checks unless it is cleared here.
        RecordingJobScheduler.sent.clear();
        // Port 0 lets the system choose a free port; mediaLink reads the chosen port back after
        // the server starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A 120 s clip plays past the checks, a 2 s clip ends quickly, and the streamed 3600 s
        // clip keeps playing for the heartbeat test.
        serve("/video/clip.wav", wav(120));
        serve("/video/short.wav", wav(2));
        serveLong("/video/long.wav", 3600);
        server.start();
        // launchIntent keeps only id=7 of this query for the content URL and passes the whole
        // query on to the ad URL.
        mediaLink = "http://127.0.0.1:" + server.getAddress().getPort() + "/video/clip.wav?id=7&partner=rtl&auID=42";
        ConsentSdk.getInstance().setReady(true);
    }

    /**
     * Sends the whole clip with its exact length; an IOException from a client that closes early
     * is swallowed so the handler ends quietly.
     */
    private void serve(String path, byte[] clip) {
        server.createContext(path, exchange -> {
            served.add(exchange.getRequestURI().toString());
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, clip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(clip);
            } catch (java.io.IOException e) {
                // the player stopped reading
            }
        });
    }

    /**
     * A WAV of silence that long, written second by second as the player reads it, so the player
     * never runs out of data to load during a test.
     */
    private void serveLong(String path, int seconds) {
        server.createContext(path, exchange -> {
            served.add(exchange.getRequestURI().toString());
            byte[] header = wav(0);
            // wav(0) writes zero sizes, so the RIFF size at offset 4 (36 plus data bytes) and the
            // data size at offset 40 are patched; 3600 s gives 57,600,000 data bytes.
            ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).putInt(4, 36 + seconds * 16000).putInt(40, seconds * 16000);
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, header.length + seconds * 16000L);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(header);
                for (int second = 0; second < seconds; second++) {
                    // One second of silence per pass, 16000 bytes at 8 kHz mono 16 bit.
                    out.write(new byte[16000]);
                }
            } catch (java.io.IOException e) {
                // the player stopped reading
            }
        });
    }

    @After
    public void stopServer() {
        // Each activity goes back through its lifecycle before the server stops.
        for (ActivityController<ActivityVideoPlayer> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
    }

    private ActivityController<ActivityVideoPlayer> start(Intent intent) {
        // setup() drives the activity through create, start and resume, so onCreate's checks and
        // requests have already run when this returns.
        ActivityController<ActivityVideoPlayer> controller = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup();
        started.add(controller);
        return controller;
    }

    /** A PCM WAV of silence, 8 kHz mono 16 bit. */
    private static byte[] wav(int seconds) {
        // 8000 samples a second at 2 bytes each gives 16000 bytes a second; wav(2) has 32000 data
        // bytes and 32044 bytes in all.
        int data = seconds * 8000 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        // fmt chunk of 16 bytes: format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes a second, 2-byte
        // blocks, 16 bits a sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(data);
        return b.array();
    }

    /**
     * The intent ActivityMain.launchVideo builds from mediaLink: its query without partner and
     * auID for the content URL, the whole query for the ad URL.
     */
    private static Intent launchIntent(String base) {
        Uri uri = Uri.parse(base);
        return new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class)
                .putExtra("argument_content_url", uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort() + uri.getPath() + "?id=7")
                .putExtra("argument_ad_url", "https://delivery.adnuntius.com/i?tt=vast4&" + uri.getEncodedQuery());
    }

    /** Runs the main looper for that long, in steps that leave the player's threads time to work. */
    private static void advance(Duration duration) throws InterruptedException {
        // Each step moves looper time 50 ms and then sleeps 5 ms of real time, so 40 s of looper
        // time takes 800 steps and about 4 s of real time.
        for (long ms = 0; ms < duration.toMillis(); ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Runs the main looper in the same steps until done, for at most 20 s of real time. */
    private static void advanceUntil(BooleanSupplier done) throws InterruptedException {
        // 4000 steps of at least 5 ms each is the 20 s limit; on timeout it returns without
        // failing, so callers assert the condition afterwards.
        for (int step = 0; step < 4000 && !done.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * Keeps only URIs whose action parameter is heartbeat, leaving out the analytics request that
     * is sent at start.
     */
    private static List<Uri> heartbeats() {
        List<Uri> beats = new ArrayList<>();
        for (Uri uri : RecordingJobScheduler.sent) {
            if ("heartbeat".equals(uri.getQueryParameter("action"))) {
                beats.add(uri);
            }
        }
        return beats;
    }

    @Test
    public void thePlayerGetsTheContentUrlAndPlays() throws Exception {
        ActivityVideoPlayer activity = start(launchIntent(mediaLink)).get();

        // A one-element array so the callback lambda can write the time that the loop condition
        // reads.
        double[] time = {0};
        advanceUntil(() -> {
            // The callback may run on a later step, so each pass asks again and checks the last
            // value received.
            activity.player.requestCurrentTime(seconds -> time[0] = seconds);
            return time[0] > 1;
        });

        // The first request path shows that partner and auID were stripped from the content URL.
        assertEquals("/video/clip.wav?id=7", served.get(0));
        assertFalse(activity.paused);
        assertTrue(time[0] > 1);
    }

    @Test
    public void theCookieAndTheAnalyticsRequestCarryTheContentUrl() throws Exception {
        Intent intent = launchIntent(mediaLink);
        String contentUrl = intent.getStringExtra("argument_content_url");
        start(intent);

        assertEquals("rtl_video=rtlapp_s_2.2.12_48", CookieManager.getInstance().getCookie(contentUrl));
        String analyticsUrl = RuntimeEnvironment.getApplication().getString(R.string.analytics_url);
        // The first scheduled request is the analytics URL with the URL-encoded content URL as its
        // url parameter.
        assertEquals(analyticsUrl + "?url=" + URLEncoder.encode(contentUrl, "UTF-8"),
                RecordingJobScheduler.sent.get(0).toString());
    }

    @Test
    public void pauseStopsTheHeartbeatCountAndPlayResumesIt() throws Exception {
        // The streamed hour-long clip keeps playing well past the first heartbeat.
        ActivityController<ActivityVideoPlayer> controller = start(launchIntent(mediaLink.replace("clip.wav", "long.wav")));
        ActivityVideoPlayer activity = controller.get();
        advanceUntil(() -> heartbeats().size() == 1);
        assertEquals(1, heartbeats().size());
        Uri beat = heartbeats().get(0);
        assertEquals("video", beat.getQueryParameter("category"));
        assertEquals(activity.contentUrl, beat.getQueryParameter("label"));
        // value counts the heartbeats, starting at 1.
        assertEquals("1", beat.getQueryParameter("value"));

        controller.pause();
        // Counted right after pausing; 40 s of looper time must not move it or add a heartbeat.
        int ticks = activity.tickCount;
        advance(Duration.ofSeconds(40));
        assertTrue(activity.paused);
        assertEquals(ticks, activity.tickCount);
        assertEquals(1, heartbeats().size());

        controller.resume();
        advanceUntil(() -> heartbeats().size() == 2);
        assertFalse(activity.paused);
        // The second heartbeat has value 2, so the count carried on after the resume rather than
        // starting over.
        assertEquals("2", heartbeats().get(1).getQueryParameter("value"));
    }

    @Test
    public void theEndOfTheClipStopsTheCount() throws Exception {
        // The 2 s clip ends and sets paused without a pause call.
        ActivityVideoPlayer activity = start(launchIntent(mediaLink.replace("clip.wav", "short.wav"))).get();
        advanceUntil(() -> activity.paused);
        int ticks = activity.tickCount;

        advance(Duration.ofSeconds(35));
        assertTrue(activity.paused);
        assertEquals(ticks, activity.tickCount);
        // The clip ended before any heartbeat was due, and the stopped count sends none later.
        assertTrue(heartbeats().isEmpty());
    }

    @Test
    public void anAdWaitsForConsentAndAContentUrlAloneDoesNot() throws Exception {
        // With consent not ready, an intent that carries an ad URL requests nothing within 3 s.
        ConsentSdk.getInstance().setReady(false);
        start(launchIntent(mediaLink));
        advance(Duration.ofSeconds(3));
        assertTrue(served.isEmpty());

        Intent noAd = launchIntent(mediaLink);
        // The same link without the ad URL loads the content even though consent is still not
        // ready.
        noAd.removeExtra("argument_ad_url");
        start(noAd);
        advanceUntil(() -> !served.isEmpty());
        assertEquals("/video/clip.wav?id=7", served.get(0));
    }

    @Test
    public void withoutExtrasOrContentUrlAToastShowsAndTheActivityFinishes() {
        String message = RuntimeEnvironment.getApplication().getString(R.string.no_data_received);
        ActivityVideoPlayer noExtras = start(new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class)).get();
        assertTrue(noExtras.isFinishing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Intent adOnly = launchIntent(mediaLink);
        adOnly.removeExtra("argument_content_url");
        ActivityVideoPlayer noContent = start(adOnly).get();
        assertTrue(noContent.isFinishing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Neither failed launch sent the analytics request.
        assertTrue(RecordingJobScheduler.sent.isEmpty());
    }
}
