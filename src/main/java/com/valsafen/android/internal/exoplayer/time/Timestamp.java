/*
 * A time value paired with its number of ticks per second. Comparison rescales the coarser
 * timestamp into the finer scale first, so 2 at scale 1 equals 2000000 at scale 1000000. `equals`,
 * `isBefore` and `isAfter` all go through `compareTo`.
 */
package com.valsafen.android.internal.exoplayer.time;

import androidx.annotation.NonNull;

import java.util.Objects;

public class Timestamp implements Comparable<Timestamp> {

  public static final long MICROSEC_TIMESCALE = 1_000_000;
  public static final long DEFAULT_TIMESCALE = 1;

  public final double time;
  public final double timeScale;

  public Timestamp(final double time, final double timeScale) {
    this.time = time;
    this.timeScale = timeScale;
  }

  public Timestamp rescale(final double targetTimeScale) {
    // The time is multiplied by the ratio of target to current scale. For example, 1500000 at
    // scale 1000000 rescaled to 1 gives 1 / 1000000 × 1500000 = 1.5.
    return new Timestamp(targetTimeScale / timeScale * time, targetTimeScale);
  }

  public boolean isAfter(@NonNull Timestamp timestamp) {
    // The comparison is reversed by asking the other timestamp whether it comes before this one.
    return timestamp.isBefore(this);
  }

  public boolean isBefore(@NonNull Timestamp timestamp) {
    return compareTo(timestamp) < 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Timestamp timestamp = (Timestamp) o;
    return compareTo(timestamp) == 0;
  }

  @Override
  public int hashCode() {
    // Hashes the time in the default unit, so timestamps that equals matches across time scales
    // hash alike.
    return Objects.hash(time / timeScale);
  }

  @Override
  public int compareTo(@NonNull Timestamp timestamp) {
    // Whichever side has the smaller scale is converted to the larger one, so no precision is lost
    // through a coarser unit. Equal scales take the else branch and rescale by a ratio of 1.
    if (timeScale > timestamp.timeScale) {
      double rescaledTimeOfOther = timestamp.rescale(timeScale).time;
      return Double.compare(time, rescaledTimeOfOther);
    } else {
      double rescaledTimeOfThis = rescale(timestamp.timeScale).time;
      return Double.compare(rescaledTimeOfThis, timestamp.time);
    }
  }
}
