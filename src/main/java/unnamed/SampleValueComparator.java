/*
 * Orders samples by ascending value with Float.compare, which puts NaN after every number; a
 * shared instance is provided.
 */
package unnamed;

import java.util.Comparator;

public final class SampleValueComparator implements Comparator<SlidingPercentile.Sample> {

    public final static SampleValueComparator instance = new SampleValueComparator();

    @Override
    public final int compare(SlidingPercentile.Sample sample1, SlidingPercentile.Sample sample2) {
        return Float.compare(sample1.value, sample2.value);
    }
}
