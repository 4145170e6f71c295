/*
 * Maps any MapBackedData subclass to and from the JSON form of its backing map. Serialising writes
 * getData() as a JSON tree. Deserialising reads the JSON into a HashMap and passes it to the
 * target class's constructor that takes a Map, found by reflection, so any subclass parsed here
 * needs such a constructor, which may be private.
 */
package com.valsafen.android.internal.util.serialization;

import com.valsafen.android.internal.util.MapBackedData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class ModelTypeAdapter implements JsonSerializer<MapBackedData>, JsonDeserializer<MapBackedData> {

    /**
     * Plain Gson, so map contents use default conversion and this hierarchy adapter is not
     * re-entered.
     */
    private static Gson gson = new Gson();

    @Override
    public JsonElement serialize(MapBackedData src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null && src.getData() != null) {
            return gson.toJsonTree(src.getData());
        }
        // When a JsonSerializer returns null, Gson writes JSON null for the value.
        return null;
    }

    @Override
    public MapBackedData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Raw HashMap: numbers come back as Double, so {"n":1} gives n = 1.0, and nested objects
        // come back as maps and arrays as lists.
        HashMap data = gson.fromJson(json, HashMap.class);
        try {
            // typeOfT is cast to Class, so the target must be a raw class, not a parameterized
            // type.
            Constructor<?> c = ((Class<?>) typeOfT).getDeclaredConstructor(Map.class);
            // Lets a private or package-private constructor be called.
            c.setAccessible(true);
            return (MapBackedData) c.newInstance(data);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached after any of the four reflection failures: the stack trace is printed and null
        // becomes the deserialized value.
        return null;
    }

}
