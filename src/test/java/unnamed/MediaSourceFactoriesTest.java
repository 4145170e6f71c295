/*
 * Checks that the DASH and SmoothStreaming factories each build the ExoPlayer source type their
 * names give, and keep the given URI in the source's media item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaSourceFactoriesTest {
    private static MediaSource create(BaseMediaSourceFactory factory, String url) {
        // Both factories get the same context, label and main-looper handler, so only the factory
        // and the URI differ between the two sources.
        return factory.createMediaSource(RuntimeEnvironment.getApplication(), Uri.parse(url), "rtl-test",
                new Handler(Looper.getMainLooper()), null);
    }

    @Test
    public void factoriesBuildDashAndSmoothStreamingSourcesForTheUri() {
        MediaSource dash = create(new DashMediaSourceFactory(), "https://cdn.example.org/live.mpd");
        MediaSource ss = create(new SmoothStreamingMediaSourceFactory(), "https://cdn.example.org/live.ism/Manifest");

        assertTrue(dash instanceof DashMediaSource);
        assertTrue(ss instanceof SsMediaSource);
        // The URIs are compared as parsed Uri objects, since that is what the media item holds.
        assertEquals(Uri.parse("https://cdn.example.org/live.mpd"), dash.getMediaItem().playbackProperties.uri);
        assertEquals(Uri.parse("https://cdn.example.org/live.ism/Manifest"), ss.getMediaItem().playbackProperties.uri);
    }
}
