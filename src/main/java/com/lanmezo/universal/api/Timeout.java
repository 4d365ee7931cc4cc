/*
 * Declares method-level annotations, kept at runtime, that carry timeout amounts together with a
 * TimeUnit. The outer annotation holds optional connect, read and write amounts in one shared
 * unit, each defaulting to -1 when left out. The nested Connect, Read and Write annotations each
 * carry one required amount with its own unit.
 */
package com.lanmezo.universal.api;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface Timeout {
    /**
     * Defaults to -1 when not set, so a reader can tell a set amount apart from an unset one.
     */
    @IntRange
    int connect() default -1;

    @IntRange
    int read() default -1;

    @IntRange
    int write() default -1;

    /**
     * Has no default, so every use of the outer annotation must name a unit, even when all three
     * amounts are left at -1.
     */
    @NonNull
    TimeUnit unit();

    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = ElementType.METHOD)
    @interface Connect {
        @IntRange
        int value();

        @NonNull
        TimeUnit unit();
    }

    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = ElementType.METHOD)
    @interface Read {
        @IntRange
        int value();

        @NonNull
        TimeUnit unit();
    }

    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = ElementType.METHOD)
    @interface Write {
        @IntRange
        int value();

        @NonNull
        TimeUnit unit();
    }
}
