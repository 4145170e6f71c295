package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/** Natural order; reversed() gives the descending a90. */
public final class z80 implements Comparator<Comparable<Object>> {
    public static final z80 d = new z80();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) a90.d;
    }
}
