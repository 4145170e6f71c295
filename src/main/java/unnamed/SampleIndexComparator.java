package unnamed;

import java.util.Comparator;

/** A comparator that orders samples by their indices. */
public final class SampleIndexComparator implements Comparator<SlidingPercentile.Sample> {

  public static final SampleIndexComparator INSTANCE = new SampleIndexComparator();

  @Override
  public final int compare(SlidingPercentile.Sample a, SlidingPercentile.Sample b) {
    // Orders by ascending index. The subtraction gives the right sign when both indices are
    // non-negative ints.
    return a.index - b.index;
  }
}
