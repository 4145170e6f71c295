/*
 * Builds a DASH media source for a URI from two data source factories made by the base class, one
 * for the manifest and one for media chunks.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * A {@link BaseMediaSourceFactory} that creates DASH media sources.
 */
public class DashMediaSourceFactory extends BaseMediaSourceFactory {
  @Override
  @NonNull
  public MediaSource createMediaSource(
          @NonNull final Context context,
          @NonNull final Uri mediaUri,
          @NonNull final String userAgent,
          @NonNull final Handler mainHandler,
          @Nullable final TransferListener bandwidthMeter) {
    // Only the chunk factory receives bandwidthMeter, so manifest fetches never reach it.
    final DataSource.Factory manifestDataSourceFactory = createDataSourceFactory(context, userAgent, null);
    final DataSource.Factory mediaDataSourceFactory = createDataSourceFactory(context, userAgent, bandwidthMeter);
    // The chunk source reads segments through the media factory, and the manifest factory is used
    // for the manifest alone.
    return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory).createMediaSource(mediaUri);
  }
}
