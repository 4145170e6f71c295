/*
 * Empty static bodies for three AudioListener callbacks, each taking the listener first;
 * delegating to them ignores attribute, session-id and volume changes.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;

public final class AudioListenerKt {
    public static void onAudioAttributes(AudioListener audioListener, AudioAttributes audioAttributes) {
    }

    public static void onAudioSessionId(AudioListener audioListener, int audioSessionId) {
    }

    public static void onVolume(AudioListener audioListener, float volume) {
    }
}
