/*
 * Implements a Moshi adapter that drops its value. Reading skips the JSON value and yields null,
 * and writing always emits a JSON null, whatever value it is given.
 */
package com.lanmezo.universal.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

final class TransientJsonAdapter<T> extends JsonAdapter<T> {
    public TransientJsonAdapter() {}

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // Consumes the whole value, including any nested object or array, so the reader is left at
        // the next token.
        reader.skipValue();
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        writer.nullValue();
    }
}
