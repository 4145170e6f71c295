/*
 * Builds a SmoothStreaming MediaSource for a URI, using two data source factories from the base
 * class with the same user agent.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class SmoothStreamingMediaSourceFactory extends BaseMediaSourceFactory {

    @NonNull
    @Override
    public MediaSource createMediaSource(@NonNull final Context context, @NonNull final Uri uri, @NonNull final String userAgent, @NonNull final Handler handler, @Nullable final TransferListener listener) {
        // The manifest factory gets no transfer listener and the chunk factory gets the caller's
        // listener, so only media chunk loads are reported to it.
        DataSource.Factory manifestDataSourceFactory = createDataSourceFactory(context, userAgent, null);
        DataSource.Factory mediaDataSourceFactory = createDataSourceFactory(context, userAgent, listener);
        // Chunks are loaded through DefaultSsChunkSource with the media factory, while the
        // manifest is loaded through the separate factory.
        SsMediaSource.Factory factory = new SsMediaSource.Factory(
                new DefaultSsChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory);
        return factory.createMediaSource(uri);
    }
}
