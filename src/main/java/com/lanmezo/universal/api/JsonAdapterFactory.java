/*
 * Moshi factory that writes a value declared as baseType with the adapter of its runtime class. It
 * is built by of() and then withSubtype() calls, each returning a new factory with a copied list,
 * so a registered instance never changes. create() builds one adapter per subtype in registration
 * order, so the adapter list lines up index by index with subtypes. Reading always fails.
 */
package com.lanmezo.universal.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Writes a value declared as a base type with the adapter of its actual subtype, so every field
 * of the subtype is written (no type label is added, so such values are only written, not read).
 */
public final class JsonAdapterFactory<T> implements JsonAdapter.Factory {

    @NonNull
    private final Class<T> baseType;
    @NonNull
    private final List<Class<? extends T>> subtypes;

    private JsonAdapterFactory(@NonNull Class<T> baseType, @NonNull List<Class<? extends T>> subtypes) {
        this.baseType = baseType;
        this.subtypes = subtypes;
    }

    @NonNull
    public static <T> JsonAdapterFactory<T> of(@NonNull Class<T> baseType) {
        return new JsonAdapterFactory<>(baseType, new ArrayList<>());
    }

    @NonNull
    public JsonAdapterFactory<T> withSubtype(@NonNull Class<? extends T> subtype) {
        // Copying keeps this factory unchanged, so one base factory can be extended in different
        // ways.
        final List<Class<? extends T>> list = new ArrayList<>(subtypes);
        list.add(subtype);
        return new JsonAdapterFactory<>(baseType, list);
    }

    @Nullable
    @Override
    public JsonAdapter<?> create(@NonNull Type type, @NonNull Set<? extends Annotation> annotations, @NonNull Moshi moshi) {
        // Only the exact base class with no qualifier is handled; a field typed as a subtype, or
        // annotated, goes to other adapters.
        if (Types.getRawType(type) != baseType || !annotations.isEmpty()) {
            return null;
        }
        final List<JsonAdapter<Object>> adapters = new ArrayList<>();
        for (Class<? extends T> subtype : subtypes) {
            adapters.add((JsonAdapter) moshi.adapter(subtype));
        }
        return new JsonAdapter<Object>() {
            @Override
            public Object fromJson(JsonReader reader) throws IOException {
                throw new JsonDataException("No subtype of " + baseType + " can be told from " + reader.getPath());
            }

            @Override
            public void toJson(JsonWriter writer, @Nullable Object value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                // Matched by exact class, so a subclass of a registered subtype is not found: with
                // of(Base).withSubtype(A).withSubtype(B), a B is written by adapters[1], and a C
                // that extends B throws below.
                final int index = subtypes.indexOf(value.getClass());
                if (index < 0) {
                    throw new IllegalArgumentException("Unregistered subtype " + value.getClass() + " of " + baseType);
                }
                adapters.get(index).toJson(writer, value);
            }
        }.nullSafe();
    }
}
