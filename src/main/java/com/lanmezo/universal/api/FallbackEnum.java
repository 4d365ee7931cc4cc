package com.lanmezo.universal.api;

import androidx.annotation.NonNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.util.Set;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FallbackEnum {
    /**
     * Adapter factory for enums. This allows for customization of the fallback value
     * by annotating the enum declaration.
     */
    JsonAdapter.Factory ADAPTER_FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(@NonNull Type type, Set<? extends Annotation> annotations, @NonNull Moshi moshi) {
            // Qualified uses are left to other factories, such as FallbackEnumField's.
            if (!annotations.isEmpty()) {
                return null;
            }
            Class<?> rawType = Types.getRawType(type);
            if (!rawType.isEnum()) {
                return null;
            }

            // The fallback is declared on the enum type itself, so every unqualified use of that
            // enum shares it.
            FallbackEnum fallback = rawType.getAnnotation(FallbackEnum.class);
            if (null == fallback) {
                return null;
            }
            // nullSafe() lets a JSON null pass through as null instead of reaching the fallback
            // lookup.
            return new FallbackEnumFieldJsonAdapter(rawType, Enum.valueOf((Class) rawType, fallback.name()))
                    .nullSafe();
        }
    };

    /**
     * Returns the name of the fallback value that should be used for our annotated element
     * when none matches the incoming data.
     */
    String name();
}
