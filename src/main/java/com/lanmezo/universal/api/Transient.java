/*
 * Defines a Moshi JSON qualifier for fields and methods, together with an adapter factory for it.
 * Moshi passes each requested type with its qualifier annotations to the factory. When Transient
 * is among them, the factory returns an adapter that ignores the value in both directions.
 * Otherwise it returns null, so Moshi moves on to its other factories. The factory must be added
 * to the Moshi builder for the annotation to have any effect.
 */
package com.lanmezo.universal.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

@Documented
@JsonQualifier
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD})
public @interface Transient {
    // Shared, stateless factory instance; register it on a Moshi.Builder so that
    // Transient-qualified members resolve to TransientJsonAdapter.
    JsonAdapter.Factory ADAPTER_FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            // Moshi only passes qualifier annotations to factories, so this check stops the
            // factory if the JsonQualifier meta-annotation above is removed.
            if (!Transient.class.isAnnotationPresent(JsonQualifier.class)) {
                throw new IllegalArgumentException(Transient.class + " is not a JsonQualifier.");
            }
            Set<? extends Annotation> qualifiers = null;
            if (!annotations.isEmpty()) {
                // Scans for a Transient entry; the leftover qualifiers are only kept as a non-null
                // marker that a match was found.
                for (Annotation annotation : annotations) {
                    if (Transient.class.equals(annotation.annotationType())) {
                        final Set<Annotation> remains = new LinkedHashSet<>(annotations);
                        remains.remove(annotation);
                        qualifiers = Collections.unmodifiableSet(remains);
                        break;
                    }
                }
            }
            // Null tells Moshi this factory does not handle the request, for example a plain
            // String with no qualifiers.
            if (qualifiers == null) {
                return null;
            }
            return new TransientJsonAdapter<>();
        }
    };
}
