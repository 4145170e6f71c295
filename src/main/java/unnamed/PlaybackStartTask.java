/*
 * Runnable that finishes player preparation and starts live radio playback. It first notifies the
 * wrapped player through onPrepared. If a prepared callback is set, it clears the service's paused
 * flag, sends an audio play analytics event with the current URL and position, and starts the
 * underlying player.
 */
package unnamed;

import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

public class PlaybackStartTask implements Runnable {
    public final PlayerEventListener listener;

    public PlaybackStartTask(PlayerEventListener playerEventListener) {
        this.listener = playerEventListener;
    }

    @Override
    public void run() {
        PlayerEventListener playerEventListener = this.listener;
        ((MediaPlayerWrapper.PlayerListener) playerEventListener.owner).wrapper.player.onPrepared();
        PlaybackStatusListener preparedCallback = playerEventListener.preparedListener;
        if (preparedCallback != null) {
            // The prepared callback must be a StatusListenerImpl, or this cast throws
            // ClassCastException.
            ServiceRadioLive serviceRadioLive = ((StatusListenerImpl) preparedCallback).service;
            // The paused flag is cleared even when the service has no player.
            serviceRadioLive.mediaPlayerPaused = false;
            MediaPlayerWrapper mediaPlayerWrapper = serviceRadioLive.player;
            if (mediaPlayerWrapper != null) {
                serviceRadioLive.mediaPlayerPaused = false;
                // The analytics event is sent before start(), so it carries the position as it
                // stood at preparation.
                ServiceAnalytics.sendEvent(serviceRadioLive, new AnalyticsEvent("audio", "play", serviceRadioLive.currentUrl, mediaPlayerWrapper.getCurrentPosition()));
                serviceRadioLive.player.player.start();
            }
        }
    }
}
