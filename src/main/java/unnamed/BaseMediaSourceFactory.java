package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;
import java.util.Map;

public abstract class BaseMediaSourceFactory {
    /**
     * Wraps an HTTP factory that sends userAgent as its user agent inside a DefaultDataSourceFactory, so
     * non-HTTP URIs such as local files are served too; the listener is handed to both.
     */
    @NonNull
    public DataSource.Factory createDataSourceFactory(@NonNull Context context, @NonNull String userAgent, @Nullable TransferListener transferListener) {
        Map<MediaType, List<String>> map = HeaderDefaults.headers;
        return new DefaultDataSourceFactory(context, transferListener, new DefaultHttpDataSourceFactory(userAgent, transferListener));
    }

    @NonNull
    public abstract MediaSource createMediaSource(@NonNull Context context, @NonNull Uri uri, @NonNull String userAgent, @NonNull Handler handler, @Nullable TransferListener transferListener);
}
