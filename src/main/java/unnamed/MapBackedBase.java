package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Holds its entries in the map that createMap makes; subclasses choose the kind of map. */
public abstract class MapBackedBase<K, V> {
    public final Map<K, V> map = createMap();

    public Map<K, V> createMap() {
        return new HashMap<>();
    }
}
