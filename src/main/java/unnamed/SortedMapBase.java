/*
 * Backs the map with a TreeMap, so keys iterate in natural sorted order.
 */
package unnamed;

import java.util.Map;
import java.util.TreeMap;

public abstract class SortedMapBase<K, V> extends MapBackedBase {
    @Override
    public Map createMap() {
        return new TreeMap<>();
    }
}
