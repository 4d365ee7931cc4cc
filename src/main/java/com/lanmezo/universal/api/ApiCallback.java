/*
 * Gives callback subclasses read access to the Call, Response and Throwable of a request through
 * an optional immutable Holder. Each accessor reads the matching holder field and returns null
 * when no holder was given. Holder factories pair a call with either a response or a failure, take
 * all three values as given, or snapshot another callback's current values so its state can be
 * handed to a new callback.
 */
package com.lanmezo.universal.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Helper which maintains access to a {@link Call}, response {@link Response} and {@link Throwable}
 *
 * @param <T> response type
 */
public abstract class ApiCallback<T> {

    /**
     * When constructed without a {@link Holder}, all values will return <code>null</code>.
     */
    @Nullable
    private final Holder<T> holder;

    public ApiCallback() {
        this.holder = null;
    }

    public ApiCallback(@NonNull Holder<T> holder) {
        this.holder = holder;
    }

    public @Nullable
    Call<T> call() {
        return null != holder
                ? holder.call
                : null;
    }

    public @Nullable
    Response<T> response() {
        return null != holder
                ? holder.response
                : null;
    }

    public @Nullable
    Throwable throwable() {
        return null != holder
                ? holder.throwable
                : null;
    }

    /**
     * Holder of {@link Call}, {@link Response} and {@link Throwable}
     *
     * @param <T> response type
     */
    public static class Holder<T> {

        /**
         * Success form: throwable stays null, so whether response or throwable is set tells
         * success from failure.
         */
        public static <T> Holder<T> hold(@NonNull Call<T> call, @NonNull Response<T> response) {
            return new Holder<>(call, response, null);
        }

        /**
         * Failure form: response stays null.
         */
        public static <T> Holder<T> hold(@NonNull Call<T> call, @NonNull Throwable throwable) {
            return new Holder<>(call, null, throwable);
        }

        /**
         * Accepts any combination without checking, including all null or both a response and a
         * throwable.
         */
        public static <T> Holder<T> hold(@Nullable Call<T> call, @Nullable Response<T> response, @Nullable Throwable throwable) {
            return new Holder<>(call, response, throwable);
        }

        /**
         * Copies the three accessor results at this moment; a callback built without a holder
         * yields a Holder whose values are all null.
         */
        public static <T> Holder<T> hold(@NonNull ApiCallback<T> callback) {
            return new Holder<>(callback.call(), callback.response(), callback.throwable());
        }

        @Nullable
        private final Call<T> call;
        @Nullable
        private final Response<T> response;
        @Nullable
        private final Throwable throwable;

        private Holder(@Nullable Call<T> call, @Nullable Response<T> response, @Nullable Throwable throwable) {
            this.call = call;
            this.response = response;
            this.throwable = throwable;
        }
    }
}
