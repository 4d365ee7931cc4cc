/*
 * Listener given to the ApiClient manager after an invalid_token error. A successful manager
 * response triggers retry() of the original call, while errors and failures are forwarded
 * unchanged to that call's own listener.
 */
package com.telberia.cloud.webAPIWrapper.utils;

import androidx.annotation.NonNull;

import com.telberia.cloud.model.error.ErrorResponse;
import com.telberia.cloud.webAPIWrapper.webAPI.RequestListener;

class RetryingListener implements RequestListener<Object> {

    public final RetryCallback retrier;

    public RetryingListener(@NonNull RetryCallback retrier){
        this.retrier = retrier;
    }

    @Override
    public void onResponse(@NonNull Object response, int statusCode) {
        retrier.retry();
    }

    @Override
    public void onError(@NonNull ErrorResponse errorResponse, int statusCode) {
        retrier.listener.onError(errorResponse, statusCode);
    }

    @Override
    public void onFailure(@NonNull ConnectionStatus status) {
        retrier.listener.onFailure(status);
    }
}
