/*
 * Retrofit callback that routes a call's outcome to a RequestListener and retries failures that
 * look temporary. Successful responses go straight to the listener. 5xx responses call retry()
 * directly, while transport failures are first classified by NetworkChecker through
 * ConnectionCheckCallback. An invalid_token error hands control to the ApiClient manager with a
 * RetryingListener, which calls retry() once the manager succeeds.
 */
package com.telberia.cloud.webAPIWrapper.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.telberia.cloud.model.error.ErrorResponse;
import com.telberia.cloud.webAPIWrapper.auth.ApiClient;
import com.telberia.cloud.webAPIWrapper.webAPI.RequestListener;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetryCallback<T> implements Callback<T> {

    public final NetworkChecker networkChecker;
    public final Call call;
    public final RequestListener listener;
    /**
     * Counts attempts across the original call and all its clones, since every clone is enqueued
     * with this same object. It is never reset, so token refreshes and 5xx retries share one limit
     * of three.
     */
    public int retryCount = 0;

    public RetryCallback(Context context, Call<T> call, RequestListener<T> listener){
        this.call = call;
        this.networkChecker = new NetworkChecker(context);
        this.listener = listener;
    }

    public final void retry(){
        // The old value is compared, so retries happen at counts 0, 1 and 2. The delay uses the
        // new value: round(e^1)=3 gives 3000 ms, then 7000 ms, then 20000 ms, and a fourth call
        // reports UNKNOWN_ERROR.
        if(retryCount ++ < 3){
            // wait with an exponentially growing delay before the next attempt, without blocking
            // the calling thread. An executed Call cannot be enqueued again, so a clone is sent
            // with this same callback, which keeps the shared retryCount.
            new Handler(Looper.getMainLooper()).postDelayed(() -> call.clone().enqueue(this), 1000 * (Math.round(Math.exp(retryCount))));
        }else{
            listener.onFailure(ConnectionStatus.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        // The status callback may arrive synchronously when no network is active, or later on the
        // ping thread.
        ConnectionCheckCallback connectionCheckCallback = new ConnectionCheckCallback(this);
        networkChecker.getConnectionStatus(connectionCheckCallback);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {

        int statusCode = response.code();
        if(response.isSuccessful()){
            listener.onResponse(response.body(), statusCode);
        } else {

            // Codes 500 to 599 are retried; 4xx and other unsuccessful codes fall through to
            // error-body parsing.
            if(HttpURLConnection.HTTP_INTERNAL_ERROR <= statusCode && statusCode < 600){
                retry();
            } else {
                try {
                    ErrorResponse errorResponse;
                    String body = response.errorBody().string();
                    boolean emptyBody = body.isEmpty();
                    if(emptyBody){
                        listener.onError(new ErrorResponse(), statusCode);
                    } else {
                        final Gson parser = new Gson();
                        errorResponse = parser.fromJson(body, ErrorResponse.class);
                        if ("invalid_token".equals(errorResponse.getType())) {
                            ApiClient.Manager manager = ApiClient.instance.manager;
                            if (manager == null) {
                                // Thrown inside the try, but it is not an IOException, so it
                                // escapes this callback.
                                throw new IllegalStateException("Manager was not correctly initialized, please use initManager prior to getManager");
                            }
                            manager.retry(new RetryingListener(this));
                        } else {
                            listener.onError(errorResponse, statusCode);
                        }
                    }

                } catch (IOException e) {
                    // the error body could not be read, the listener is not notified
                }
            }
        }
    }


}
