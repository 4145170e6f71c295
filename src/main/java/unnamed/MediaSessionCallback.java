/*
 * Media session callback whose constructor does not keep the session it is given.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    public MediaSessionCallback(final MediaSessionCompat mediaSession) {}
}
