/*
 * Static helpers for collections and maps. Each one that builds a collection uses a Linked type,
 * so results keep input order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class FragmentListUtils {
    private FragmentListUtils() {
    }

    /**
     * Duplicates collapse to their first position; for example [b, a, b] gives {b, a}.
     */
    public static <T> Set<T> toSet(Iterable<T> items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }

    public static <K, V> Map<K, V> toMutableMap(Map<K, V> map) {
        return new LinkedHashMap<>(map);
    }

    /**
     * When a key repeats, the later value wins but the key keeps its first position; for example
     * (a,1),(b,2),(a,3) gives {a=3, b=2}.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<K, V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    /**
     * Throws NoSuchElementException when items is empty.
     */
    public static <T> T first(Iterable<T> items) {
        return items.iterator().next();
    }

    public static <T> Iterable<T> asIterable(java.util.Collection<T> items) {
        return items;
    }

    /**
     * Joins the items' strings; the parts whose mask bit is set (2 prefix, 4 postfix, 8 limit,
     * 16 truncated, 32 transform) take their defaults.
     */
    public static String joinToString$default(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, kotlin.jvm.functions.Function1 transform, int mask) {
        // Each set mask bit replaces one argument with its default, and the separator is always
        // the one passed. For example mask 6 empties the prefix and postfix, and mask 62 gives no
        // prefix or postfix, no limit (-1), "..." and no transform.
        return kotlin.collections.CollectionsKt.joinToString(items, separator,
                (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
