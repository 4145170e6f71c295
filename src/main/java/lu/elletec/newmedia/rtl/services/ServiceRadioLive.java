/*
 * Runs the live radio stream as a foreground service. onCreate takes a partial wake lock and a
 * Wi-Fi lock, listens for call-state changes, starts a once-a-second analytics tick and builds a
 * player wired to the status, completion and error listeners. onStartCommand reads the stream URL
 * from the intent and starts playback, or stops the service for a null intent, a stop action or
 * the URL already playing. The tick, the call listener and teardown all read the shared player
 * field, which releasePlayer sets to null, so each checks it first. onDestroy pauses, releases the
 * player, frees both locks and stops listening for calls.
 */
package lu.elletec.newmedia.rtl.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.util.Objects;

import lu.elletec.newmedia.rtl.R;
import unnamed.ErrorListenerImpl;
import unnamed.CompletionListenerImpl;
import unnamed.MediaPlayerWrapper;
import unnamed.PlayerEventListener;
import unnamed.PlaybackCompletionListener;
import unnamed.PlaybackErrorListener;
import unnamed.PlaybackStatusListener;
import unnamed.ServiceInjectionHelper;
import unnamed.ServiceInjector;
import unnamed.StatusListenerImpl;

public class ServiceRadioLive extends Service implements ServiceInjector {

  public static final String className = ServiceRadioLive.class.getName();
  public static final String EXTRA_LIVESTREAM_URL = className + ":livestream_url";
  public static final String WAKELOCK_TAG = ServiceRadioLive.className + ":wakelock";
  public static final String WIFILOCK_TAG = ServiceRadioLive.className + ":wifilock";
  public static final String ACTION_STOP = className + ":stop";
  /** Preference key under which ActivityMain keeps the stream URL from the startup config. */
  public static final String STREAM_URL_KEY = className + ":stream_url";
  /**
   * Derived from the class name, so startForeground and the cancel in onDestroy use the same id.
   */
  public static final int NOTIFICATION_ID = ServiceRadioLive.className.hashCode();

  public PowerManager powerManager;
  public WifiManager wifiManager;
  public NotificationManager notificationManager;
  public PowerManager.WakeLock wakeLock;
  public WifiManager.WifiLock wifiLock;
  public TelephonyManager telephonyManager;

  // Livestream counter
  public int heartBeatCounter = 1;
  /**
   * Counts only ticks that got past every early return, starting at 1. The heartbeat check runs
   * before the increment, so it fires on the 30th, 60th, … counted tick.
   */
  public int timeSec = 1;
  public String currentUrl;
  public boolean mediaPlayerPaused = true;
  /**
   * Bound to the looper of the thread that constructs the service, so the tick runs on that
   * thread.
   */
  public final Handler handler = new Handler(Looper.myLooper());
  /**
   * Reschedules itself every 1000 ms until the player is gone.
   */
  public final Runnable analyticsTick = new Runnable() {

    @Override
    public void run() {

      // Before onStartCommand has set the URL the tick waits for it.
      if (currentUrl == null) {
        handler.postDelayed(this, 1000);
        return;
      }

      // Read once into a local, so the checks and calls below use the same player within one tick.
      MediaPlayerWrapper player = ServiceRadioLive.this.player;
      if (player == null) {
        // Returns without rescheduling, which ends the loop; only another post restarts it.
        return;
      }

      if (mediaPlayerPaused) {
        handler.postDelayed(this, 1000);
        return;
      }

      // The position is divided by 1000 and rounded, e.g. 9600 becomes 10 and 9400 becomes 9.
      long position = Math.round(player.getCurrentPosition() / 1000D);
      if (position == 0) {
        handler.postDelayed(this, 1000);
        return;
      }

      // Because && binds tighter than ||, this fires at 10, 20, 30 and 40, and then wherever
      // position % 60 is 40: 100, 160, 220, and so on.
      if (position % 10 == 0 && position <= 40 || position % 60 - 40 == 0) {
        ServiceAnalytics.sendEvent(ServiceRadioLive.this, new AnalyticsEvent("audio", "watchtime", currentUrl, position));
      }
      // heartBeatCounter is post-incremented, so the events carry 1, 2, 3, and so on.
      if (timeSec % 30 == 0) {
        ServiceAnalytics.sendEvent(ServiceRadioLive.this, new AnalyticsEvent("audio", "heartbeat", currentUrl, heartBeatCounter++));
      }
      timeSec++;
      handler.postDelayed(this, 1000);
    }
  };
  /**
   * Pauses on ringing or off-hook, and resumes on idle only when this listener did the pausing.
   */
  public final PhoneStateListener phoneStateListener = new PhoneStateListener() {

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

      switch (state) {
        // Call has come
        case TelephonyManager.CALL_STATE_OFFHOOK:
        case TelephonyManager.CALL_STATE_RINGING:
          MediaPlayerWrapper mediaPlayer = ServiceRadioLive.this.player;

          if (mediaPlayer != null && mediaPlayer.player.isPlaying()) {
            mediaPlayer.player.pause();
            // Remembered so that idle restarts only playback that a call interrupted, not playback
            // the user had paused.
            wasPlayingBeforeCallIsFinished = true;
          }
          break;

        // Idle state, continue playback
        case TelephonyManager.CALL_STATE_IDLE:
          mediaPlayer = ServiceRadioLive.this.player;

          if (mediaPlayer != null && wasPlayingBeforeCallIsFinished) {
            mediaPlayer.player.start();
            wasPlayingBeforeCallIsFinished = false;
          }
          break;
      }
    }
  };

  public static Intent createIntent(final Context context) {
    return new Intent(context, ServiceRadioLive.class);
  }

  /**
   * The URL travels under EXTRA_LIVESTREAM_URL, which onStartCommand reads back.
   */
  public static Intent createIntentWithUrl(final Context context, final String url) {
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_LIVESTREAM_URL, url);
    return ServiceRadioLive.createIntent(context).putExtras(bundle);
  }

  public final PlaybackStatusListener statusListener = new StatusListenerImpl(this);

  public final PlaybackErrorListener errorListener = new ErrorListenerImpl(this);

  public final PlaybackCompletionListener completionListener = new CompletionListenerImpl(this);

  public MediaPlayerWrapper player = null;
  public boolean wasPlayingBeforeCallIsFinished = false;

  /**
   * Does nothing when onCreate has not built a player. Otherwise it posts the notification, sets
   * the new source and starts preparing.
   */
  public void startPlayback() {
    if (player == null) {
      return;
    }
    Toast.makeText(this, getString(R.string.notification_livestream_started), Toast.LENGTH_SHORT).show();

    String contentTitle = getString(R.string.notification_livestream_title);
    // Both tapping and dismissing the notification send ACTION_STOP back to onStartCommand.
    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
    Intent notificationIntent = new Intent(this, ServiceRadioLive.class);
    notificationIntent.setAction(ACTION_STOP);
    PendingIntent pendingIntent = PendingIntent.getService(this, 0,
            notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );

    Notification notification = new NotificationCompat.Builder(this,
            getString(R.string.app_notification_channel))
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(contentTitle)
            .setDeleteIntent(pendingIntent)
            .setContentIntent(pendingIntent)
            .setAutoCancel(false)
            .setOngoing(true)
            .build();
    // In the foreground before the URL is parsed, so a null URL that stops the service through
    // the catch in onStartCommand still leaves it started as a foreground service must be.
    startForeground(ServiceRadioLive.NOTIFICATION_ID, notification);

    player.player.setDataSource(Uri.parse(currentUrl));
    player.lastPosition = -1;
    player.player.prepareFuture();
  }

  public void releasePlayer() {
    if (player == null) {
      return;
    }
    // The tick and the listeners are detached before release, so no callback reaches the service
    // after the player is gone. The field is cleared, so onDestroy after an error or completion
    // teardown does not use the released player again.
    handler.removeCallbacks(analyticsTick);
    PlayerEventListener listeners = player.eventListener;
    listeners.preparedListener = null;
    listeners.completionListener = null;
    listeners.errorListener = null;
    player.player.release();
    player = null;
  }

  public void pausePlayback() {
    // The flag is set before the pause, so later ticks stop sending watchtime events. The pause
    // event carries the unrounded position.
    if (player != null && player.player.isPlaying()) {
      mediaPlayerPaused = true;
      ServiceAnalytics.sendEvent(this, new AnalyticsEvent("audio", "pause", currentUrl, player.getCurrentPosition()));
      player.player.pausePlayback();
    }
  }

  @Override
  public void onCreate() {
    // Must come first: the managers used below are not assigned anywhere else in this class.
    injectDependencies(getApplicationContext(), this);

    // Skips setup when a player already exists, so locks and listeners are not taken twice.
    if (player != null) {
      return;
    }

    // Acquired without a timeout, so the lock is held until onDestroy releases it.
    wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, ServiceRadioLive.WAKELOCK_TAG);

    if (!wakeLock.isHeld()) {
      wakeLock.acquire();
    }

    wifiLock = wifiManager.createWifiLock(
            WifiManager.WIFI_MODE_FULL_HIGH_PERF, ServiceRadioLive.WIFILOCK_TAG);

    if (wifiLock != null && !wifiLock.isHeld()) {
      wifiLock.acquire();
    }

    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);


    // The post runs later on the looper, after this method has assigned the player. Until
    // onStartCommand sets the URL, the tick only waits.
    handler.post(analyticsTick);
    player = new MediaPlayerWrapper(this);
    player.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // Prepared, completion and error callbacks go to the listener objects built with this service.
    PlayerEventListener listeners = player.eventListener;
    listeners.preparedListener = statusListener;
    listeners.completionListener = completionListener;
    listeners.errorListener = errorListener;
  }

  @Override
  public void onDestroy() {
    Toast.makeText(this, getString(R.string.notification_livestream_stopped), Toast.LENGTH_SHORT).show();
    notificationManager.cancel(ServiceRadioLive.NOTIFICATION_ID);

    // Must run before releasePlayer, which sets the player to null and would make the pause a
    // no-op.
    pausePlayback();
    releasePlayer();

    if (wakeLock != null) {
      if (wakeLock.isHeld()) {
        wakeLock.release();
      }
    }

    if (wifiLock != null) {
      if (wifiLock.isHeld()) {
        wifiLock.release();
      }
    }

    if (telephonyManager != null && phoneStateListener != null) {
      telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // No binding is offered, so the service is used only through start intents.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A restart with no intent plays nothing, so the service stops and its destroy releases the
    // locks.
    if (intent == null) {
      stopSelf();
      return START_REDELIVER_INTENT;
    }

    // Reached from the notification's pending intent.
    if (ACTION_STOP.equals(intent.getAction())) {
      stopSelf();
      return START_STICKY;
    }

    try {
      // Throws NullPointerException when the intent has no extras. The catch below then handles
      // it.
      String url = intent.getExtras().getString(EXTRA_LIVESTREAM_URL);
      // Starting the URL that is already playing stops the service instead.
      if (currentUrl != null && currentUrl.equals(url)) {
        stopSelf();
        return START_STICKY;
      }
      currentUrl = url;
      startPlayback();
    } catch (NullPointerException exception) {
      // Teardown goes through the error listener's service reference: pause, release, then stop.
      ServiceRadioLive service = ((ErrorListenerImpl) errorListener).service;
      Objects.requireNonNull(service);
      service.pausePlayback();
      service.releasePlayer();
      service.stopSelf();
    }


    return START_STICKY;
  }

  @Override
  public void injectDependencies(Context context, Service service) {
    ServiceInjectionHelper.inject(this, context, service);
  }
}
