/*
 * Holds one id that is either an Integer or a String. The nested Gson adapter writes the bare
 * value instead of an object wrapper.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One id, numeric or not; Gson writes the bare value.
 */
@JsonAdapter(IdValue.Adapter.class)
public class IdValue {
    public final Object value;

    public IdValue(Integer value) {
        this.value = value;
    }

    public IdValue(String value) {
        this.value = value;
    }

    public static class Adapter extends TypeAdapter<IdValue> {
        @Override
        public void write(JsonWriter out, IdValue id) throws IOException {
            // An Integer is written as a JSON number and anything else as a JSON string.
            if (id.value instanceof Integer) {
                out.value((Integer) id.value);
            } else {
                out.value((String) id.value);
            }
        }

        @Override
        public IdValue read(JsonReader in) throws IOException {
            // Reading always yields a String-valued id; nextString also accepts a number token, so
            // 5 reads back as "5".
            return new IdValue(in.nextString());
        }
    }
}
