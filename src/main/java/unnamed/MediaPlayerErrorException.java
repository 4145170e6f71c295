/*
 * Checked exception whose message names MediaPlayer and includes the what and extra error codes it
 * was given.
 */
package unnamed;

import android.media.MediaPlayer;

public class MediaPlayerErrorException extends Exception {
    public MediaPlayerErrorException(int what, int extra) {
        super(MediaPlayer.class.getName() + " has had the error " + what + " with extras " + extra);
    }
}
