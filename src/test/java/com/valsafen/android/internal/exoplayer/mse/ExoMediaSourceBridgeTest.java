/*
 * Drives the media-source bridge with source buffers built from JSON format lists and fed one
 * segment at given microsecond times. Their buffered ranges are then checked, the bridge prepares
 * the player, reports back by callback id and marks end of stream. A second test checks that a
 * timestamp offset moves the samples a player period reads.
 */
package com.valsafen.android.internal.exoplayer.mse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.valsafen.android.internal.exoplayer.ExoPlayerWrapper;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExoMediaSourceBridgeTest {
    /**
     * Every append reuses this fixed segment, so only the times passed with it tell the appends
     * apart.
     */
    private static final String SEGMENT = "{\"data\":\"AAECAw==\"}";

    @Test
    public void sourceBuffersTakeSegmentsAndThePreparedPlayerCallsBack() throws InterruptedException {
        ExoPlayerWrapper player = new ExoPlayerWrapper(new SimpleExoPlayer.Builder(RuntimeEnvironment.getApplication()));
        List<Integer> callbacks = new ArrayList<>();
        ExoMediaSourceBridge bridge = new ExoMediaSourceBridge(player, new TheoMediaSource(), callbacks::add);

        ExoSourceBuffer video = bridge.addVideoSourceBuffer("v1", "[{\"mimeType\":\"video/avc\",\"width\":1280,\"height\":720}]");
        ExoSourceBuffer audio = bridge.addAudioSourceBuffer("a1", "[{\"mimeType\":\"audio/mp4a-latm\",\"channelCount\":2}]");
        video.append(SEGMENT, 0, 2_000_000, false);
        video.append(SEGMENT, 2_000_000, 4_000_000, false);
        video.append(SEGMENT, 6_000_000, 8_000_000, false);
        audio.append(SEGMENT, 0, 8_000_000, false);
        // Worked example: 0–2 s and 2–4 s touch and merge into one range, 0–4 s, while 6–8 s stays
        // separate after the gap. Times print in microseconds with a timescale of one million.
        assertEquals("[{\"startUs\":{\"time\":0.0,\"timeScale\":1000000.0},\"endUs\":{\"time\":4000000.0,\"timeScale\":1000000.0}},"
                + "{\"startUs\":{\"time\":6000000.0,\"timeScale\":1000000.0},\"endUs\":{\"time\":8000000.0,\"timeScale\":1000000.0}}]",
                video.buffered());
        video.remove(0, 2_000_000);
        // Removing 0–2 s trims the front of the merged range, so the first range now starts at 2
        // s.
        assertTrue(video.buffered().startsWith("[{\"startUs\":{\"time\":2000000.0"));

        bridge.prepare(8_000_000, 7);
        // Preparation finishes asynchronously, so the loop idles the main looper and sleeps up to
        // 500 times, about five seconds, until a callback arrives.
        for (int i = 0; i < 500 && callbacks.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one callback arrives, carrying the id passed to prepare.
        assertEquals(List.of(7), callbacks);

        bridge.endOfStream(8_000_000);
        // A single end-of-stream call ends the bridge and both of its source buffers.
        assertTrue(bridge.isEnded() && video.isEnded() && audio.isEnded());
        player.release();
    }

    @Test
    public void aTimestampOffsetIsReadBackAndShiftsTheSamples() {
        ExoPlayerWrapper player = new ExoPlayerWrapper(new SimpleExoPlayer.Builder(RuntimeEnvironment.getApplication()));
        TheoMediaSource source = new TheoMediaSource();
        ExoSourceBuffer video = new ExoMediaSourceBridge(player, source, id -> { })
                .addVideoSourceBuffer("v1", "[{\"mimeType\":\"video/avc\",\"width\":1280,\"height\":720}]");
        // The offset is set before appending, so the segment placed at 0 is stored at 0 +
        // 2,000,000 µs.
        video.setTimestampOffsetInUs(2_000_000);
        video.append(SEGMENT, 0, 2_000_000, false);
        assertEquals(2_000_000, video.getTimestampOffsetInUs());

        MediaPeriod period = source.createPeriod(new MediaSource.MediaPeriodId(new Object()), null, 0);
        SampleStream[] streams = new SampleStream[1];
        // Selecting track 0 of the first group fills streams[0] with the sample stream of the only
        // buffer added.
        period.selectTracks(new ExoTrackSelection[]{new FixedTrackSelection(period.getTrackGroups().get(0), 0)},
                new boolean[1], streams, new boolean[1], 0);
        DecoderInputBuffer sample = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        streams[0].readData(new FormatHolder(), sample, 0); // the format comes first
        streams[0].readData(new FormatHolder(), sample, 0);
        // The sample time is the appended start, 0, shifted by the 2,000,000 µs offset.
        assertEquals(2_000_000, sample.timeUs);
        player.release();
    }
}
