package unnamed;

/** A sample of a sliding percentile: its insertion index and its value. */
public final class SlidingPercentile {
    public static final class Sample {
        public int index;
        public float value;
    }
}
