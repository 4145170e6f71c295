package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ids for the web-view query string; Gson writes it as an array.
 */
public class IdSet extends ArrayList<Object> {
    public final transient List<Object> elements = this;
}
