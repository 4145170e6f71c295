/*
 * Turns JSON text into an object of the requested class with one shared Gson instance; null text
 * gives null.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : gson.fromJson(json, type);
    }

    public Object fromJsonRaw(String json, Class<?> type) {
        return fromJson(json, type);
    }
}
