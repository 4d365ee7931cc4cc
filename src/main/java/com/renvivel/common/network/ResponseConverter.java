/*
 * Turns a response body string into a result object for RequestTask.runImpl, which wraps it in a
 * Response whose getResult casts it back to the generic type. GsonConverter parses JSON into the
 * type held by a TypeToken, and StringConverter returns the text unchanged.
 */
package com.renvivel.common.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

public interface ResponseConverter<Result> {

    Object convert(String response);

    final class GsonConverter<Result> implements ResponseConverter<Result> {
        public final Gson gson;
        public final Type type;

        public GsonConverter(Gson gson, TypeToken<Result> typeToken) {
            this.gson = Objects.requireNonNull(gson);
            // The TypeToken's Type keeps generic arguments, such as a list's element type, which a
            // plain Class cannot carry.
            this.type = Objects.requireNonNull(typeToken).getType();
        }

        @Override
        public final Object convert(String response) {
            return gson.fromJson(response, type);
        }
    }

    final class StringConverter implements ResponseConverter<String> {
        @Override
        public final Object convert(String response) {
            return response;
        }
    }


}
