/*
 * Full-screen video player that reads a content URL and an optional ad URL from the intent extras.
 * It sets a cookie for the content URL, queues an analytics job and starts playback with autoplay.
 * Player events flip the shared paused flag, and a one-second handler loop reads that flag to
 * count playing ticks and send a heartbeat event every 30 of them. The loop starts only once a
 * source is set and is removed in onDestroy.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;

import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.inject.Inject;

import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

import unnamed.ActivityVideoPlayerBinding;
import unnamed.ConsentSdk;
import unnamed.DispatchingInjector;
import unnamed.InjectionHelper;
import unnamed.ToastHelper;
import unnamed.UrlHelper;

public class ActivityVideoPlayer extends AppCompatActivity {

    public static final String TAG = ActivityVideoPlayer.class.getName();

    public ActivityVideoPlayerBinding binding;
    public Player player;

    @Inject
    public UrlHelper urlHelper;

    public String contentUrl;
    /**
     * Value sent with each heartbeat event; it starts at 1 and rises by one per event.
     */
    public int heartbeatCount = 1;
    /**
     * Counts unpaused ticks from 1; ticks while paused leave it unchanged.
     */
    public int tickCount = 1;
    public boolean paused = true;
    /**
     * Bound to the looper of the thread that constructs the activity, so the polling runnable runs
     * on that thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // If contentUrl or player is null, the loop ends for good without rescheduling;
            // onCreate sets both before the first post.
            if (contentUrl != null && player != null) {
                if (!paused) {
                    player.requestCurrentTime(result -> {
                    });

                    // Heartbeats fire on ticks 30, 60, 90 and so on. For example, tick 30 sends
                    // value 1 and tick 60 sends 2, about one event per 30 seconds of unpaused
                    // playback.
                    if (tickCount % 30 == 0) {
                        ServiceAnalytics.sendEvent(ActivityVideoPlayer.this, new AnalyticsEvent("video", "heartbeat", contentUrl, heartbeatCount++));
                    }
                    tickCount++;

                    handler.postDelayed(this, 1000);
                } else {
                    // While paused, the loop keeps polling every second without counting, so
                    // counting resumes on the first tick after a PLAY or PLAYING event clears the
                    // flag.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that urlHelper is set before the cookie and
        // analytics steps below. A null injector stops here with a NullPointerException carrying
        // this message.
        final DispatchingInjector<Object> activityInjector = InjectionHelper.getInstance(getApplicationContext()).activityInjector;
        Objects.requireNonNull(activityInjector, "ApplicationlessInjection.activityInjector() returned null");
        activityInjector.inject(this);

        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        final View rootView = getLayoutInflater().inflate(R.layout.activity_video_player, null, false);
        Objects.requireNonNull(rootView, "rootView");
        final ValsaFenView playerView = (ValsaFenView) rootView;
        // The inflated root itself is the player view, so it fills both binding arguments.
        binding = new ActivityVideoPlayerBinding(playerView, playerView);
        setContentView(playerView);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // stop radio live service on this moment if running
        if (ToastHelper.isServiceRunning(this, ServiceRadioLive.class.getName())) {
            stopService(ServiceRadioLive.createIntent(getApplicationContext()));
        }

        final Bundle extras = getIntent().getExtras();

        // Missing extras and a missing content URL both lead to the same toast and close the
        // activity before any player setup.
        if (extras == null) {
            Toast.makeText(this, getString(R.string.no_data_received), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        final String contentUrl = extras.containsKey("argument_content_url") ? extras.getString("argument_content_url") : null;

        if (contentUrl == null) {
            Toast.makeText(this, getString(R.string.no_data_received), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        final String adUrl = extras.containsKey("argument_ad_url") ? extras.getString("argument_ad_url") : null;

        // The third format value is "s" when the device type equals "phone" ignoring case, and "t"
        // otherwise.
        final String cookie = String.format(
                urlHelper.context.getString(R.string.video_cookie_format),
                urlHelper.context.getString(R.string.video_cookie_app_id),
                ToastHelper.getDeviceType(urlHelper.context).equalsIgnoreCase("phone") ? "s" : "t",
                "2.2.12",
                48
        );

        // The cookie is bound to the full content URL, query included, and is then flushed to
        // persistent storage straight away.
        CookieManager.getInstance().setCookie(contentUrl, cookie);
        CookieManager.getInstance().flush();

        try {
            // The content URL is URL-encoded in UTF-8 before it goes into the analytics URL. UTF-8
            // is always supported, so the catch below exists only to satisfy the checked
            // exception.
            final String uri = urlHelper.buildAnalyticsUrl(URLEncoder.encode(contentUrl, StandardCharsets.UTF_8.name()));

            final Intent intent = new Intent();
            intent.putExtra(ServiceAnalytics.KEY_URL, uri);
            JobIntentService.enqueueWork(this, ServiceAnalytics.class, ServiceAnalytics.JOB_ID, intent);
        } catch (UnsupportedEncodingException e) {
            // nothing to do here
        }

        // Content URL without its query, used for the heartbeat analytics
        this.contentUrl = contentUrl.contains("?") ? contentUrl.substring(0, contentUrl.indexOf("?")) : contentUrl;

        player = binding.playerView.getPlayer();
        player.setAutoplay(true);

        player.addEventListener(PlayerEventTypes.ERROR, error -> {
        });
        // Listeners only toggle paused: PLAY and PLAYING mark playback, while PAUSE and ENDED mark
        // it stopped.
        player.addEventListener(PlayerEventTypes.PLAY, play -> {
            paused = false;
        });
        player.addEventListener(PlayerEventTypes.PAUSE, pause -> {
            paused = true;
        });
        player.addEventListener(PlayerEventTypes.ENDED, end -> {
            paused = true;
        });

        player.addEventListener(PlayerEventTypes.PLAYING, playing -> {
            paused = false;
        });

        // Playback uses the full local contentUrl with its query, not the stripped field kept for
        // heartbeats.
        final SourceDescription.Builder builder = SourceDescription.Builder.sourceDescription(
                TypedSource.Builder.typedSource(contentUrl).build());

        // Polling starts only after a source is set. With an ad URL, both happen inside the
        // consent-ready callback.
        if (adUrl == null) {
            player.setSource(builder.build());
            handler.post(progressRunnable);
        } else {
            try {
                // If registering the consent listener throws, the catch sets the ad source at
                // once, building it from the URL directly, so playback still starts with ads.
                ConsentSdk.getInstance().addReadyListener(() -> {
                    player.setSource(builder.ads(ValsaFenAdDescription.Builder.adDescription(adUrl).build()).build());
                    handler.post(progressRunnable);
                });
            } catch (Exception e) {
                // We'll just show the ad anyway
                player.setSource(SourceDescription.Builder.sourceDescription(contentUrl)
                        .ads(ValsaFenAdDescription.Builder.adDescription(adUrl).build()).build());
                handler.post(progressRunnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing the runnable first stops the loop from using the player after its view is
        // destroyed.
        handler.removeCallbacks(progressRunnable);
        binding.playerView.onDestroy();
        binding = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Setting paused here stops tick counting while in the background. onResume does not clear
        // it, so counting resumes only after a PLAY or PLAYING event.
        super.onPause();
        paused = true;
        binding.playerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.playerView.onResume();
    }
}
