/*
 * Stores one track's appended segments in a TreeMap keyed by TimeRange, together with its
 * initializer, current Format, timestamp offset and ended flag. TheoMediaSource streams read from
 * it while append, remove, endOfStream and unload change it. The synchronized methods keep those
 * calls from interleaving.
 */
package com.valsafen.android.internal.exoplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.valsafen.android.internal.exoplayer.time.TimeRange;
import com.valsafen.android.internal.util.MediaSegment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** One track's buffered segments, ordered by start time, with its initializer and format. */
public class TrackWrapper {
    private final String trackId;
    private final int trackType;
    private final TrackGroup trackGroup;
    private final PlayerController controller;
    private final TreeMap<TimeRange, MediaSegment> segments = new TreeMap<>();
    private MediaSegment initializer;
    private Format activeFormat;
    private long timestampOffsetUs;
    private boolean ended;

    public TrackWrapper(String trackId, int trackType, TrackGroup trackGroup, PlayerController controller) {
        this.trackId = trackId;
        this.trackType = trackType;
        this.trackGroup = trackGroup;
        this.controller = controller;
        // The active format starts as the group's first format until setActiveFormat replaces it.
        this.activeFormat = trackGroup.getFormat(0);
    }

    /** Adds a segment; with reset the segments buffered so far are dropped first. */
    public synchronized void append(MediaSegment segment, TimeRange range, boolean reset) {
        if (reset) {
            segments.clear();
        }
        // A segment whose range compares equal to an existing key replaces that entry.
        segments.put(range, segment);
    }

    public synchronized void appendInitializer(MediaSegment initializer) {
        this.initializer = initializer;
    }

    /** The buffered time, with touching or overlapping segments merged. */
    public synchronized List<TimeRange> getBufferedRanges() {
        List<TimeRange> ranges = new ArrayList<>();
        // A start of -1 marks that no range is open yet. Example: segments [0 s, 2 s), [2 s, 4 s)
        // and [5 s, 6 s) give [0 s, 4 s) and [5 s, 6 s), because a segment starting exactly at the
        // current end merges with it.
        long start = -1;
        long end = -1;
        for (TimeRange range : segments.keySet()) {
            if (start >= 0 && range.getStartTime() <= end) {
                end = Math.max(end, range.getEndTime());
                continue;
            }
            if (start >= 0) {
                ranges.add(TimeRange.of(start, end));
            }
            start = range.getStartTime();
            end = range.getEndTime();
        }
        if (start >= 0) {
            ranges.add(TimeRange.of(start, end));
        }
        return ranges;
    }

    /** Drops the segments that overlap the range. */
    public synchronized void remove(TimeRange range) {
        Iterator<TimeRange> iterator = segments.keySet().iterator();
        while (iterator.hasNext()) {
            TimeRange segment = iterator.next();
            // Overlap is tested as half-open. Removing [2 s, 5 s) drops a segment [4 s, 6 s) but
            // keeps [5 s, 6 s), which only touches the end.
            if (segment.getStartTime() < range.getEndTime() && segment.getEndTime() > range.getStartTime()) {
                iterator.remove();
            }
        }
    }

    /** The first segment starting at or after the time, or null. */
    synchronized Map.Entry<TimeRange, MediaSegment> segmentFrom(long timeUs) {
        // Looks up with a zero-length range at timeUs, so the ceiling entry is the first segment
        // key not below it.
        return segments.ceilingEntry(TimeRange.of(timeUs, timeUs));
    }

    public synchronized void endOfStream() {
        ended = true;
    }

    synchronized boolean isEnded() {
        return ended;
    }

    /**
     * Clears only the ended flag, whereas unload also drops the segments and the initializer.
     */
    public synchronized void reset() {
        ended = false;
    }

    public synchronized void unload() {
        segments.clear();
        initializer = null;
        ended = false;
    }

    public long getTimestampOffsetUs() {
        return timestampOffsetUs;
    }

    public void setTimestampOffsetUs(long timestampOffsetUs) {
        this.timestampOffsetUs = timestampOffsetUs;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getTrackType() {
        return trackType;
    }

    TrackGroup getTrackGroup() {
        return trackGroup;
    }

    synchronized Format getActiveFormat() {
        return activeFormat;
    }

    public synchronized void setActiveFormat(Format format) {
        this.activeFormat = format;
    }
}
