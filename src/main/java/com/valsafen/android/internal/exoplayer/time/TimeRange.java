/*
 * Pairs two Timestamps as a start and an end. `of` builds both in the microsecond scale. Equality
 * and hashing use both ends, while ordering uses only the start time.
 */
package com.valsafen.android.internal.exoplayer.time;

import androidx.annotation.NonNull;

public class TimeRange implements Comparable<TimeRange> {

  private final Timestamp startUs;
  private final Timestamp endUs;

  public TimeRange(final Timestamp startUs, final Timestamp endUs) {
    this.startUs = startUs;
    this.endUs = endUs;
  }

  public static TimeRange of(long startUs, long endUs) {
    return new TimeRange(new Timestamp(startUs, Timestamp.MICROSEC_TIMESCALE),
      new Timestamp(endUs, Timestamp.MICROSEC_TIMESCALE));
  }

  public Timestamp getStart() {
    return startUs;
  }

  public long getStartTime() {
    // The time is read in the timestamp's own scale, which is microseconds when the range was
    // built with `of`. The double is truncated to a long.
    return (long) startUs.time;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TimeRange timeRange = (TimeRange) o;
    return startUs.equals(timeRange.startUs) &&
      endUs.equals(timeRange.endUs);
  }

  @Override
  public int hashCode() {
    int result = startUs.hashCode();
    result = 31 * result + endUs.hashCode();
    return result;
  }

  @NonNull
  @Override
  public String toString() {
    return "TimeRange{" +
      "startUs=" + startUs.time +
      ", endUs=" + endUs.time +
      '}';
  }

  public long getEndTime() {
    return (long) endUs.time;
  }

  @Override
  public int compareTo(@NonNull TimeRange timeRange) {
    if (getStartTime() == timeRange.getStartTime()) {
      return 0;
    }
    if (getStartTime() < timeRange.getStartTime()) {
      return -1;
    }
    return 1;
  }
}
