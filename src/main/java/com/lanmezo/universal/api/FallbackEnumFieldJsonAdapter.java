package com.lanmezo.universal.api;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * A JSON adapter for enum values of fields declared with a {@link
 * FallbackEnumField} annotation. The default implementation can't be used
 * since it uses an 'exact' comparison with the name, and throws an exception
 * when it doesn't match.
 * <p>
 *
 * This implementation overrides standard adapter methods to return an optional
 * fallback value if the enum mismatches.
 * <p>
 * If no fallback value is present, the adapter will skip the JSON value and return null.
 */
public final class FallbackEnumFieldJsonAdapter<T extends Enum<T>> extends JsonAdapter<T> {
    final Class<T> enumType;
    final String[] nameStrings;
    final T[] constants;
    final JsonReader.Options options;
    /**
     * This field is used to fallback on a default enum value when available,
     * if the value parsed in the json doesn't match with any of our enum's.
     */
    final @Nullable T defaultValue;

    public FallbackEnumFieldJsonAdapter(Class<T> enumType, @Nullable T defaultValue) {
        this.enumType = enumType;
        this.defaultValue = defaultValue;
        try {
            // Names are indexed by ordinal, so nameStrings[i] is the JSON name of constants[i].
            constants = enumType.getEnumConstants();
            nameStrings = new String[constants.length];
            for (int i = 0, length = constants.length; i < length; i++) {
                Enum<T> constant = constants[i];
                // Each constant is looked up as a public field of the same name so its @Json name
                // can be read.
                Field field = enumType.getField(constant.name());
                Json annotation = field.getAnnotation(Json.class);
                // A @Json name replaces the constant name on both reading and writing.
                nameStrings[i] = null != annotation
                        ? annotation.name()
                        : constant.name();
            }
            options = JsonReader.Options.of(nameStrings);
        } catch (NoSuchFieldException e) {
            // Every enum constant has a matching field, so this exception is not expected.
            throw new AssertionError(e);
        }
    }

    @Override
    public @Nullable T fromJson(JsonReader reader) throws IOException {
        // The index refers to the options array, which is in the same order as constants.
        int index = reader.selectString(options);
        if (index != -1) {
            // A matched index maps straight to the constant in the same position.
            return constants[index];
        }

        // The unmatched value is consumed so the reader advances past it before the fallback is
        // returned.
        reader.skipValue();
        // If the value doesn't match any of our enum field (e.g. dynamic value from backend).
        // then read the field and return the fallback value, if any.
        return defaultValue;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        // Writes the JSON name by ordinal, so a @Json-renamed constant is written back under its
        // JSON name.
        writer.value(null == value
                        ? null
                        : nameStrings[value.ordinal()]);
    }

    @Override
    public String toString() {
        return "JsonAdapter(" + enumType.getName() + ")" +
                ".defaultValue( " + defaultValue + ")";
    }
}
