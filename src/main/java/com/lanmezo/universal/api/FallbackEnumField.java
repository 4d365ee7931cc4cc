package com.lanmezo.universal.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Annotation class which can be used to reference an enum value that should be used as a fallback
 * when a mismatch between the incoming data and the enumeration occurs.
 * An empty value ({@link #NULL}) makes <code>null</code> the fallback.
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FallbackEnumField {
    /**
     * Adapter factory for enums. This allows for customization of the fallback value via the presence
     * of our annotation.
     */
    JsonAdapter.Factory ADAPTER_FACTORY = new JsonAdapter.Factory() {
        @Nullable
        @Override
        public JsonAdapter<?> create(@NonNull Type type, @NonNull Set<? extends Annotation> annotations, @NonNull Moshi moshi) {
            Class<?> rawType = Types.getRawType(type);
            // Non-enum types are left to other factories.
            if (!rawType.isEnum()) {
                return null;
            }

            // Without qualifiers there can be no FallbackEnumField here, so the type is left to
            // other factories.
            if (annotations.isEmpty()) {
                return null;
            }

            // Look for the fallback field annotation through the given targets,
            // and retrieve the name corresponding to the default enum value if any.
            Set<? extends Annotation> fallbackFieldAnnotations = null;
            Enum<?> fallbackEnum = null;
            for (Annotation annotation : annotations) {
                if (annotation instanceof FallbackEnumField) {
                    // Keep all annotations which aren't this FallbackEnumField.
                    Set<Annotation> others = new LinkedHashSet<>(annotations);
                    // Removing this qualifier leaves the set that the loop uses only to show that
                    // the annotation was found.
                    others.remove(annotation);
                    fallbackFieldAnnotations = Collections.unmodifiableSet(others);

                    String fallbackName = ((FallbackEnumField) annotation).value();
                    // The empty NULL name means the fallback is null, so Enum.valueOf is not
                    // called with it.
                    if (!NULL.equals(fallbackName)) {
                        //noinspection unchecked
                        fallbackEnum = Enum.valueOf((Class) rawType, fallbackName);
                    }
                    break;
                }
            }

            // Still null means no FallbackEnumField was among the qualifiers, so another factory
            // must handle the type.
            if (fallbackFieldAnnotations == null) {
                return null;
            }
            return new FallbackEnumFieldJsonAdapter(rawType, fallbackEnum);
        }
    };

    /**
     * The empty string selects null as the fallback, since no enum constant can have an empty
     * name.
     */
    String NULL = "";

    /**
     * Returns the name of the fallback value.
     */
    String value();
}
