/*
 * Gives JavaScript a media-source API over ExoPlayer. JavaScript adds audio or video source
 * buffers, and each one is built from a JSON list of track infos turned into Formats inside one
 * TrackWrapper, which is registered on the shared TheoMediaSource. `prepare` installs a callback
 * that fires once the sample streams are initialised, then prepares the player or restarts its
 * controller. Segments go in through the returned ExoSourceBuffer objects. `endOfStream` sets the
 * duration and ends every buffer, and `unload` releases the source and drops all buffers.
 */
package com.valsafen.android.internal.exoplayer.mse;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.bridge.JsCallbackHandler;
import com.valsafen.android.internal.exoplayer.AudioTrackInfo;
import com.valsafen.android.internal.exoplayer.PlayerWrapper;
import com.valsafen.android.internal.exoplayer.TheoCallbackHandler;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.android.internal.exoplayer.VideoTrackInfo;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class ExoMediaSourceBridge {

  /**
   * Set by `endOfStream` and never cleared here, including by `unload`.
   */
  private boolean ended;
  /**
   * Records whether the player has been given this media source, so later `prepare` calls restart
   * instead of preparing again.
   */
  private boolean prepared;
  private PlayerWrapper player;
  private TheoMediaSource mediaSource;
  private List<ExoSourceBuffer> sourceBuffers;
  private JsCallbackHandler exoJSCallbackHandler;

  public ExoMediaSourceBridge(PlayerWrapper player, TheoMediaSource mediaSource, JsCallbackHandler exoJSCallbackHandler) {
    this.player = player;
    this.mediaSource = mediaSource;
    this.sourceBuffers = new ArrayList<>();
    this.exoJSCallbackHandler = exoJSCallbackHandler;
  }

  @JavascriptInterface
  public ExoSourceBuffer addAudioSourceBuffer(String trackId, String audioTrackInfoJson) {
    // Every entry of the JSON array becomes one Format in a single TrackGroup, so entries act as
    // alternatives of one track, all tagged with the same `trackId`.
    Format[] audioFormats = createAudioFormats(trackId, audioTrackInfoJson);
    TrackGroup trackGroup = new TrackGroup(audioFormats);
    TrackWrapper trackWrapper = new TrackWrapper(trackId, C.TRACK_TYPE_AUDIO, trackGroup,
      player.getController());
    ExoSourceBuffer sourceBuffer = new ExoSourceBuffer(trackWrapper, mediaSource);
    mediaSource.addTrack(trackWrapper);
    sourceBuffers.add(sourceBuffer);
    return sourceBuffer;
  }

  @JavascriptInterface
  public ExoSourceBuffer addVideoSourceBuffer(String trackId, String videoTrackInfoJson) {
    // The same flow as for audio, but the formats are parsed as video track info and typed as a
    // video track.
    Format[] videoFormats = createVideoFormats(trackId, videoTrackInfoJson);
    TrackGroup trackGroup = new TrackGroup(videoFormats);
    TrackWrapper trackWrapper = new TrackWrapper(trackId, C.TRACK_TYPE_VIDEO, trackGroup,
      player.getController());
    ExoSourceBuffer sourceBuffer = new ExoSourceBuffer(trackWrapper, mediaSource);
    mediaSource.addTrack(trackWrapper);
    sourceBuffers.add(sourceBuffer);
    return sourceBuffer;
  }

  @JavascriptInterface
  public void endOfStream(long durationInUs) {
    mediaSource.setDuration(durationInUs);
    // Every buffer is ended before the bridge-level flag is set, so `isEnded` turns true only
    // after all buffers were told.
    for (ExoSourceBuffer sourceBuffer : sourceBuffers) {
      sourceBuffer.endOfStream();
    }
    ended = true;
  }

  @JavascriptInterface
  public boolean isEnded() {
    return ended;
  }

  @JavascriptInterface
  public void prepare(final long durationInUs, final int callbackId) {
    // This replaces any earlier handler. When streams initialise, it runs the JavaScript callback
    // by id and then sets the duration given to this `prepare` call.
    mediaSource.setCallbackHandler(new TheoCallbackHandler() {
      @Override
      public void onSampleStreamsInitialised() {
        getCallbackHandler(ExoMediaSourceBridge.this).executeCallback(callbackId);
        getMediaSource(ExoMediaSourceBridge.this).setDuration(durationInUs);
      }
    });
    // On the first call the player is prepared with resetPosition false and resetState true. Later
    // calls only restart the controller. The cast requires the wrapper to be a SimpleExoPlayer, or
    // it throws ClassCastException.
    if (!prepared) {
      ((SimpleExoPlayer) player).prepare(mediaSource, false, true);
      prepared = true;
    } else {
      player.getController().restart();
    }
  }

  @JavascriptInterface
  public void retryMediaSource(final int callbackId) {
    // Unlike `prepare`, this callback does not reset the duration. The player is always prepared
    // again, with resetState false, whatever the `prepared` flag says.
    mediaSource.setCallbackHandler(new TheoCallbackHandler() {
      @Override
      public void onSampleStreamsInitialised() {
        getCallbackHandler(ExoMediaSourceBridge.this).executeCallback(callbackId);
      }
    });
    ((SimpleExoPlayer) player).prepare(mediaSource, false, false);
  }

  private Format[] createAudioFormats(String trackId, String audioTrackInfoJson) {
    // Gson parses the JSON array into track infos. An empty array yields a zero-length Format
    // array and so an empty TrackGroup.
    AudioTrackInfo[] tracks = new Gson().fromJson(audioTrackInfoJson, AudioTrackInfo[].class);
    Format[] formats = new Format[tracks.length];
    for (int i = 0, tracksLength = tracks.length; i < tracksLength; i++) {
      AudioTrackInfo track = tracks[i];
      formats[i] = track.toFormat(trackId);
    }
    return formats;
  }

  private Format[] createVideoFormats(String trackId, String videoTrackInfoJson) {
    VideoTrackInfo[] tracks = new Gson().fromJson(videoTrackInfoJson, VideoTrackInfo[].class);
    Format[] formats = new Format[tracks.length];
    for (int i = 0, tracksLength = tracks.length; i < tracksLength; i++) {
      VideoTrackInfo track = tracks[i];
      formats[i] = track.toFormat(trackId);
    }
    return formats;
  }

  @JavascriptInterface
  public void unload() {
    // After the source is released, each buffer unloads its track, and the list is cleared so
    // later `endOfStream` calls touch no stale buffers.
    mediaSource.releaseSource();
    for (ExoSourceBuffer sourceBuffer : sourceBuffers) {
      sourceBuffer.unload();
    }
    sourceBuffers.clear();
  }

  /**
   * These static accessors let the anonymous callbacks read the bridge's fields.
   */
  public static TheoMediaSource getMediaSource(ExoMediaSourceBridge exoMediaSourceBridge) {
    return exoMediaSourceBridge.mediaSource;
  }

  public static JsCallbackHandler getCallbackHandler(ExoMediaSourceBridge exoMediaSourceBridge) {
    return exoMediaSourceBridge.exoJSCallbackHandler;
  }
}
