/*
 * Exposes buffers that JS fills as an ExoPlayer media source. Tracks are registered with addTrack,
 * and each createPeriod takes a snapshot of them into a Period that the player selects track
 * groups from. Each selected track gets a Stream that reads whole segments as single samples.
 * prepareSourceInternal captures the playback handler, which setDuration and onBufferUpdated then
 * use to republish the timeline and to wake periods after appends.
 */
package com.valsafen.android.internal.exoplayer;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.valsafen.android.internal.exoplayer.time.TimeRange;
import com.valsafen.android.internal.util.MediaSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media source fed from JS through source buffers: each track's appended segments are handed to
 * the renderers as samples, in time order.
 */
public class TheoMediaSource extends BaseMediaSource {
    private static final MediaItem MEDIA_ITEM = new MediaItem.Builder().setMediaId("mse").build();

    private final List<TrackWrapper> tracks = new CopyOnWriteArrayList<>();
    private final List<Period> periods = new CopyOnWriteArrayList<>();
    private volatile long durationUs = C.TIME_UNSET;
    private volatile TheoCallbackHandler callbackHandler;
    /**
     * Set only while the source is prepared. Null means nothing may be posted to the playback
     * thread.
     */
    @Nullable private Handler playbackHandler;

    public void addTrack(TrackWrapper track) {
        tracks.add(track);
    }

    public void setCallbackHandler(TheoCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Before prepare, the duration is only stored, and prepareSourceInternal publishes it later.
     * After prepare, the timeline is republished on the playback thread.
     */
    public void setDuration(long durationUs) {
        this.durationUs = durationUs;
        Handler handler = playbackHandler;
        if (handler != null) {
            handler.post(this::publishTimeline);
        }
    }

    /** Empties the source of its tracks (JS unloaded it). */
    public void releaseSource() {
        // Existing periods keep their own copies of the track list, so clearing it only affects
        // periods created afterwards.
        tracks.clear();
    }

    /** New data was appended or a track ended: the player is asked to read on. */
    public void onBufferUpdated() {
        // Reads the handler once into a local so that a concurrent release cannot null it in the
        // middle of the loop. Periods not yet prepared have no callback and are skipped.
        Handler handler = playbackHandler;
        for (Period period : periods) {
            if (handler != null && period.callback != null) {
                handler.post(() -> period.callback.onContinueLoadingRequested(period));
            }
        }
    }

    @Override
    public MediaItem getMediaItem() {
        return MEDIA_ITEM;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        playbackHandler = Util.createHandlerForCurrentLooper();
        publishTimeline();
    }

    private void publishTimeline() {
        if (playbackHandler != null) {
            // The duration stays C.TIME_UNSET until setDuration is called. The timeline is
            // seekable and not dynamic.
            refreshSourceInfo(new SinglePeriodTimeline(durationUs, true, false, false, null, MEDIA_ITEM));
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // Takes a snapshot of the tracks present now, so tracks added later appear only in periods
        // created after them.
        Period period = new Period(new ArrayList<>(tracks));
        periods.add(period);
        return period;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        periods.remove(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        // Clearing the handler stops later setDuration and onBufferUpdated calls from posting any
        // work.
        playbackHandler = null;
        periods.clear();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    private final class Period implements MediaPeriod {
        private final List<TrackWrapper> tracks;
        private final TrackGroupArray trackGroups;
        private final List<Stream> streams = new ArrayList<>();
        @Nullable private Callback callback;

        Period(List<TrackWrapper> tracks) {
            this.tracks = tracks;
            // Index i of the group array matches index i of tracks, and selectTracks relies on
            // this through trackGroups.indexOf.
            TrackGroup[] groups = new TrackGroup[tracks.size()];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = tracks.get(i).getTrackGroup();
            }
            trackGroups = new TrackGroupArray(groups);
        }

        @Override
        public void prepare(Callback callback, long positionUs) {
            this.callback = callback;
            // Reports prepared at once, since the track groups are already known from the
            // constructor. The callback is kept so that onBufferUpdated can ask for more loading.
            callback.onPrepared(this);
        }

        @Override
        public void maybeThrowPrepareError() {
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return trackGroups;
        }

        @Override
        public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                                 boolean[] streamResetFlags, long positionUs) {
            // For each renderer slot, an existing stream is dropped when its selection went away
            // or may not be retained. A new stream starting at positionUs is then made for any
            // selection left without one, and its reset flag is set.
            for (int i = 0; i < selections.length; i++) {
                if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
                    this.streams.remove(streams[i]);
                    streams[i] = null;
                }
                if (streams[i] == null && selections[i] != null) {
                    Stream stream = new Stream(tracks.get(trackGroups.indexOf(selections[i].getTrackGroup())), positionUs);
                    this.streams.add(stream);
                    streams[i] = stream;
                    streamResetFlags[i] = true;
                }
            }
            // The handler is told after every selection pass, not only the first.
            TheoCallbackHandler handler = callbackHandler;
            if (handler != null) {
                handler.onSampleStreamsInitialised();
            }
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs, boolean toKeyframe) {
        }

        @Override
        public long readDiscontinuity() {
            return C.TIME_UNSET;
        }

        @Override
        public long seekToUs(long positionUs) {
            for (Stream stream : streams) {
                stream.seekTo(positionUs);
            }
            return positionUs;
        }

        @Override
        public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
            return positionUs;
        }

        @Override
        public long getBufferedPositionUs() {
            // Returns the smallest buffered end among streams that have not ended. Ended streams,
            // or an empty stream list, give C.TIME_END_OF_SOURCE. Example: video buffered to
            // 6,000,000 us, audio to 8,000,000 us and a third track ended gives 6,000,000 us.
            long buffered = C.TIME_END_OF_SOURCE;
            for (Stream stream : streams) {
                long position = stream.track.isEnded() ? C.TIME_END_OF_SOURCE : stream.bufferedUntilUs();
                buffered = buffered == C.TIME_END_OF_SOURCE ? position
                        : position == C.TIME_END_OF_SOURCE ? buffered : Math.min(buffered, position);
            }
            return buffered;
        }

        @Override
        public long getNextLoadPositionUs() {
            return getBufferedPositionUs();
        }

        /**
         * Loading happens through JS appends rather than through this period, so it never reports
         * loading. onBufferUpdated asks the player to come back instead.
         */
        @Override
        public boolean continueLoading(long positionUs) {
            return false;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
        }
    }

    /** Reads one track's segments as samples, from a position on. */
    private static final class Stream implements SampleStream {
        private final TrackWrapper track;
        private long nextUs;
        /**
         * False until the format has been handed out, so the first read always yields a format.
         */
        private boolean formatSent;

        Stream(TrackWrapper track, long positionUs) {
            this.track = track;
            this.nextUs = positionUs;
        }

        void seekTo(long positionUs) {
            nextUs = positionUs;
        }

        /**
         * Extends from nextUs through each range that contains the current end. Because
         * getBufferedRanges returns merged ranges in start order, one pass is enough. Example:
         * nextUs of 3 s with ranges [0 s, 4 s) and [5 s, 6 s) gives 4 s, while a nextUs inside a
         * gap is returned unchanged.
         */
        long bufferedUntilUs() {
            long until = nextUs;
            for (TimeRange range : track.getBufferedRanges()) {
                if (range.getStartTime() <= until && range.getEndTime() > until) {
                    until = range.getEndTime();
                }
            }
            return until;
        }

        @Override
        public boolean isReady() {
            // Counts as ready once the track has ended, so that the end-of-stream read can still
            // happen.
            return track.segmentFrom(nextUs) != null || track.isEnded();
        }

        @Override
        public void maybeThrowError() {
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
            if (!formatSent || (readFlags & FLAG_REQUIRE_FORMAT) != 0) {
                formatHolder.format = track.getActiveFormat();
                formatSent = true;
                return C.RESULT_FORMAT_READ;
            }
            Map.Entry<TimeRange, MediaSegment> segment = track.segmentFrom(nextUs);
            if (segment == null) {
                // With no segment yet, an unfinished track returns nothing so the renderer retries
                // later. An ended track delivers end of stream instead.
                if (!track.isEnded()) {
                    return C.RESULT_NOTHING_READ;
                }
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                return C.RESULT_BUFFER_READ;
            }
            // Each segment is one sample flagged as a key frame, timed at its start shifted by the
            // track's timestamp offset. Example: a segment starting at 10,000,000 us with an
            // offset of -2,000,000 us gets time 8,000,000 us.
            buffer.setFlags(C.BUFFER_FLAG_KEY_FRAME);
            buffer.timeUs = segment.getKey().getStartTime() + track.getTimestampOffsetUs();
            if ((readFlags & FLAG_OMIT_SAMPLE_DATA) == 0) {
                byte[] bytes = segment.getValue().getBytes();
                buffer.ensureSpaceForWrite(bytes.length);
                buffer.data.put(bytes);
            }
            // A peek leaves the position unchanged. Otherwise nextUs moves to 1 us past this
            // segment's start, so the next ceiling lookup finds the following segment.
            if ((readFlags & FLAG_PEEK) == 0) {
                nextUs = segment.getKey().getStartTime() + 1;
            }
            return C.RESULT_BUFFER_READ;
        }

        /**
         * Moves nextUs forward to positionUs but never back, and reports 1 when it moved and 0
         * when it did not.
         */
        @Override
        public int skipData(long positionUs) {
            long before = nextUs;
            nextUs = Math.max(nextUs, positionUs);
            return before == nextUs ? 0 : 1;
        }
    }
}
