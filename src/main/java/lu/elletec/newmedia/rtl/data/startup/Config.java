package lu.elletec.newmedia.rtl.data.startup;

import java.util.HashMap;

/** The startup settings, read as one JSON object of string values. */
public class Config extends HashMap<String, String> {
    /** The value of the key, null when the startup document has none. */
    public String getValue(String key) {
        return get(key);
    }
}
