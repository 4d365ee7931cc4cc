/*
 * Logs each Retrofit call outcome and does nothing else: failures at error level with the
 * throwable, responses at debug level, each prefixed by the request's HTTP method and URL.
 */
package com.lanmezo.universal.api;

import androidx.annotation.NonNull;

import com.lanmezo.pratik.logs.Logger;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A {@link Callback} that only logs the outcome of the {@link Call}.
 */
public class EmptyCallback<T> implements Callback<T> {

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        Request request = call.request();
        Logger.INSTANCE.e(request.method() + " " + request.url() + " [" + t.getMessage() + "]", t);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        Request request = call.request();
        // Retrofit calls this for any HTTP status, so error codes are logged here at debug level
        // too.
        Logger.INSTANCE.d(request.method() + " " + request.url() + " [" + response.code() + " " + response.message() + "]");
    }
}
