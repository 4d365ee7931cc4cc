/*
 * Holds two shared Gson instances and lenient field readers for JsonObject. plainGson keeps Gson's
 * defaults, while stringGson sends String values through StringSerializer2; the getters return a
 * fallback instead of throwing.
 */
package com.renvivel.common.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public abstract class GsonHelper {
    public static final Gson plainGson;
    /**
     * Use for output where empty Strings should disappear; null Strings are already skipped by
     * Gson's default settings.
     */
    public static final Gson stringGson;

    static {
        StringSerializer2 serializer = new StringSerializer2();
        plainGson = new GsonBuilder().create();
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(String.class, serializer);
        stringGson = builder.create();
    }

    /**
     * Any failure yields defaultValue because every Throwable is swallowed, for example a missing
     * key, a JSON null or a non-numeric value like "abc".
     */
    public static int getInt(JsonObject object, String key, int defaultValue) {
        try {
            if (object.has(key)) {
                return object.get(key).getAsInt();
            }
        } catch (Throwable e) {}
        return defaultValue;
    }

    /**
     * Returns "" rather than null when the key is absent or the value cannot be read as a string,
     * for example a nested object.
     */
    public static String getString(JsonObject object, String key) {
        try {
            if (object.has(key)) {
                return object.get(key).getAsString();
            }
        } catch (Throwable e) {}
        return "";
    }

    // Writes empty strings as null so that they are left out.
    public static final class StringSerializer2 implements JsonSerializer<String> {
        @Override
        public final JsonElement serialize(String string, java.lang.reflect.Type type, JsonSerializationContext context) {
            if (string != null && !string.isEmpty()) {
                return new JsonPrimitive(string);
            }
            return null;
        }
    }
}
