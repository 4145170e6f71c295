package unnamed;

import java.util.Comparator;

/** A comparator that orders samples by their indices. */
public final class SampleIndexComparator implements Comparator {

  public static final SampleIndexComparator INSTANCE = new SampleIndexComparator();

  /**
   * Both arguments must be SlidingPercentile.Sample, or the casts throw ClassCastException.
   */
  @Override
  public final int compare(Object first, Object second) {
    SlidingPercentile.Sample a = (SlidingPercentile.Sample) first;
    SlidingPercentile.Sample b = (SlidingPercentile.Sample) second;
    // Orders by ascending index. The subtraction gives the right sign when both indices are
    // non-negative ints.
    return a.index - b.index;
  }
}
