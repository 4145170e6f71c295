/*
 * Holds a video track's properties, filled from JSON, and builds an ExoPlayer Format from them
 * under the track id the caller passes in.
 */
package com.valsafen.android.internal.exoplayer;

import com.google.android.exoplayer2.Format;

/** A video track as JS describes it. */
public class VideoTrackInfo {
    private String mimeType;
    private String codecs;
    private int bitrate;
    private int width;
    private int height;
    private float frameRate;

    public Format toFormat(String trackId) {
        return new Format.Builder().setId(trackId).setSampleMimeType(mimeType).setCodecs(codecs)
                .setAverageBitrate(bitrate).setWidth(width).setHeight(height).setFrameRate(frameRate).build();
    }
}
