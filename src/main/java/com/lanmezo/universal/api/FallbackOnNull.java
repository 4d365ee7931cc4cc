/*
 * Lets a primitive field read a chosen value where its JSON is null. ADAPTER_FACTORY, once
 * registered on Moshi, answers only for annotated primitives and wraps that type's plain adapter:
 * null becomes the fallback on read, and writes go through unchanged.
 */
package com.lanmezo.universal.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * On a primitive field: a JSON null reads as the fallback value instead of failing.
 */
@Documented
@JsonQualifier
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FallbackOnNull {
    // Each fallback applies only to its own type and defaults to false or zero;
    // @FallbackOnNull(fallbackInt = -1) on an int reads "count": null as -1.
    boolean fallbackBoolean() default false;

    int fallbackInt() default 0;

    long fallbackLong() default 0L;

    double fallbackDouble() default 0d;

    float fallbackFloat() default 0f;

    JsonAdapter.Factory ADAPTER_FACTORY = new JsonAdapter.Factory() {
        @Nullable
        @Override
        public JsonAdapter<?> create(@NonNull Type type, Set<? extends Annotation> annotations, @NonNull Moshi moshi) {
            FallbackOnNull fallback = null;
            for (Annotation annotation : annotations) {
                if (annotation instanceof FallbackOnNull) {
                    fallback = (FallbackOnNull) annotation;
                }
            }
            // Returning null passes the type on to other factories; boxed types like Integer are
            // not primitive and are left alone.
            if (fallback == null || !Types.getRawType(type).isPrimitive()) {
                return null;
            }
            final Object value;
            // char, byte and short have no fallback attribute and are not handled.
            if (type == boolean.class) value = fallback.fallbackBoolean();
            else if (type == int.class) value = fallback.fallbackInt();
            else if (type == long.class) value = fallback.fallbackLong();
            else if (type == double.class) value = fallback.fallbackDouble();
            else if (type == float.class) value = fallback.fallbackFloat();
            else return null;
            // Asked for without qualifiers, so this factory declines it and the standard primitive
            // adapter is used.
            final JsonAdapter<Object> delegate = moshi.adapter(type);
            return new JsonAdapter<Object>() {
                @Override
                public Object fromJson(JsonReader reader) throws IOException {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // The null token must be consumed, or the reader would still be on it when
                        // the next value is read.
                        reader.nextNull();
                        return value;
                    }
                    return delegate.fromJson(reader);
                }

                @Override
                public void toJson(JsonWriter writer, Object v) throws IOException {
                    delegate.toJson(writer, v);
                }
            };
        }
    };
}
