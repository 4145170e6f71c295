/*
 * Describes an audio track by MIME type, codecs, bitrate, channel count, sample rate and language.
 * It turns these into an ExoPlayer Format under a track id the caller gives, and any field never
 * set passes through as 0 or null.
 */
package com.valsafen.android.internal.exoplayer;

import com.google.android.exoplayer2.Format;

/** An audio track as JS describes it. */
public class AudioTrackInfo {
    private String mimeType;
    private String codecs;
    private int bitrate;
    private int channelCount;
    private int sampleRate;
    private String language;

    public Format toFormat(String trackId) {
        return new Format.Builder().setId(trackId).setSampleMimeType(mimeType).setCodecs(codecs)
                .setAverageBitrate(bitrate).setChannelCount(channelCount).setSampleRate(sampleRate)
                .setLanguage(language).build();
    }
}
