/*
 * Singleton comparator that orders Comparable values by their own compareTo. Kotlin's parameter
 * checks reject null arguments with an exception. Its reversed() returns the
 * ReverseOrderComparator singleton.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/** Natural order; reversed() gives the descending ReverseOrderComparator. */
public final class NaturalOrderComparator implements Comparator<Comparable<Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        // The double cast only bridges the generic types; no new comparator is created.
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }
}
