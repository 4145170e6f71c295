/*
 * Indexes a collection by each element's toString(); an element whose string matches an earlier
 * one replaces it.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ToStringMapper {
    public <T> Map<String, T> toStringKeyedMap(Collection<T> c) {
        HashMap<String, T> resultMap = new HashMap<>();

        for (T o : c) {
            resultMap.put(o.toString(), o);
        }

        return resultMap;
    }
}
