/*
 * Acts as one track's source buffer for JavaScript. It turns JSON segments and microsecond bounds
 * into MediaSegment and TimeRange values, forwards them to its TrackWrapper, and tells the shared
 * TheoMediaSource after media appends and at end of stream. The local `ended` flag is set by
 * `endOfStream` and cleared by `reset`.
 */
package com.valsafen.android.internal.exoplayer.mse;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.exoplayer.AudioTrackInfo;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.android.internal.exoplayer.VideoTrackInfo;
import com.valsafen.android.internal.exoplayer.time.TimeRange;
import com.valsafen.android.internal.util.MediaSegment;
import com.valsafen.android.internal.util.serialization.JsonHelper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

import com.google.gson.Gson;

public class ExoSourceBuffer {

  private static final String TAG = "ExoSourceBuffer";
  private final TheoMediaSource theoMediaSource;
  private final TrackWrapper trackWrapper;
  private boolean ended;

  public ExoSourceBuffer(TrackWrapper trackWrapper, TheoMediaSource theoMediaSource) {
    this.trackWrapper = trackWrapper;
    this.theoMediaSource = theoMediaSource;
    this.ended = false;
  }

  @JavascriptInterface
  public void append(String segmentJson, long startTimeInUs, long endTimeInUs, boolean reset) {
    // Exceptions from parsing or appending propagate unchanged. The media source is notified only
    // after the append succeeds.
    try {
      MediaSegment segment = MediaSegment.fromJson(segmentJson);
      // Both bounds are microseconds. For example, 0 and 2000000 make a TimeRange of the first two
      // seconds.
      TimeRange timeRange = TimeRange.of(startTimeInUs, endTimeInUs);
      trackWrapper.append(segment, timeRange, reset);
      theoMediaSource.onBufferUpdated();
    } catch (Exception e) {
      throw e;
    }
  }

  @JavascriptInterface
  public void appendInitializer(String segmentJson) {
    try {
      // Initialization data is handed to the track without notifying the media source, unlike a
      // media append.
      MediaSegment segment = MediaSegment.fromJson(segmentJson);
      trackWrapper.appendInitializer(segment);
    } catch (Throwable throwable) {
      throw throwable;
    }
  }

  @JavascriptInterface
  public String buffered() {
    // The buffered ranges are returned as a JSON string rather than as objects.
    return JsonHelper.toJson(trackWrapper.getBufferedRanges());
  }

  @JavascriptInterface
  public void endOfStream() {
    trackWrapper.endOfStream();
    ended = true;
    // The media source is notified after the track is ended, so it sees the final buffer state.
    theoMediaSource.onBufferUpdated();
  }

  @JavascriptInterface
  public long getTimestampOffsetInUs() {
    return trackWrapper.getTimestampOffsetUs();
  }

  @JavascriptInterface
  public boolean isEnded() {
    return ended;
  }

  @JavascriptInterface
  public void remove(long startInUs, long endInUs) {
    try {
      TimeRange timerange = TimeRange.of(startInUs, endInUs);
      trackWrapper.remove(timerange);
    } catch (Exception e) {
      throw e;
    }
  }

  @JavascriptInterface
  public void reset() {
    // The track is reset and `ended` is cleared, so `isEnded` reports false until the next
    // `endOfStream`.
    trackWrapper.reset();
    ended = false;
  }

  @JavascriptInterface
  public void setActiveFormat(String trackInfo) {
    Format format;
    String trackId = trackWrapper.getTrackId();
    // The track type fixed at construction decides whether the JSON is read as video or audio
    // info, and the format is tagged with the track's own id.
    if (isVideoTrack()) {
      VideoTrackInfo video = new Gson().fromJson(trackInfo, VideoTrackInfo.class);
      format = video.toFormat(trackId);
    } else {
      AudioTrackInfo audio = new Gson().fromJson(trackInfo, AudioTrackInfo.class);
      format = audio.toFormat(trackId);
    }
    trackWrapper.setActiveFormat(format);
  }

  @JavascriptInterface
  public void setTimestampOffsetInUs(long timestampOffset) {
    trackWrapper.setTimestampOffsetUs(timestampOffset);
  }

  @JavascriptInterface
  public void unload() {
    trackWrapper.unload();
  }

  private boolean isVideoTrack() {
    return trackWrapper.getTrackType() == C.TRACK_TYPE_VIDEO;
  }
}
