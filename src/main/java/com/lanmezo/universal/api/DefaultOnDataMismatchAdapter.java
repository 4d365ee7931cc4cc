package com.lanmezo.universal.api;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * <p>
 * Class for converting JSON to a Java object using a basic type adapter (defined by the delegate),
 * which falls back to an hardcoded default value given at construction if the json doesn't match
 * the expected type (meaning that Moshi throws a {@link JsonDataException} internally).
 * </p>
 */
public final class DefaultOnDataMismatchAdapter<T> extends JsonAdapter<T> {

    /**
     * The potentially-null default value.
     */
    private final T defaultValue;

    /**
     * The underlying adapter to read from JSON and write to JSON.
     */
    private final JsonAdapter<T> delegate;

    private DefaultOnDataMismatchAdapter(
            final JsonAdapter<T> delegate, final T defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    public static <T> JsonAdapter.Factory newFactory(
            final Class<T> type, final T defaultValue) {
        return new JsonAdapter.Factory() {
            @Nullable
            @Override
            public JsonAdapter<?> create(final Type targetType, final Set<? extends Annotation> annotations, final Moshi moshi) {
                // Identity comparison on the type, so this factory only applies to exactly the
                // class given, not to subclasses or parameterized types.
                if (type != targetType)
                    return null;
                // Skips this factory so the delegate is the adapter Moshi would otherwise have
                // chosen, which avoids recursing into this factory.
                final JsonAdapter<T> delegate = moshi.nextAdapter(this, type, annotations);
                return new DefaultOnDataMismatchAdapter<>(delegate, defaultValue);
            }
        };
    }

    @Override
    public T fromJson(final JsonReader reader) throws IOException {
        // The whole value is read first so the reader stays consistent even when conversion fails;
        // the delegate then works on the in-memory value.
        final Object json = reader.readJsonValue();
        try {
            // Only a JsonDataException, meaning the JSON has the wrong shape, leads to the default
            // value; IOExceptions still propagate.
            return delegate.fromJsonValue(json);
        } catch (final JsonDataException ignore) {
        }
        return defaultValue;
    }

    @Override
    public void toJson(final JsonWriter writer, final T value) throws IOException {
        // Writing is never substituted: the value is serialized as the delegate would, even when
        // it equals the default.
        delegate.toJson(writer, value);
    }
}
