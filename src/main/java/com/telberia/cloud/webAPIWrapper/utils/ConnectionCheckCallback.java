package com.telberia.cloud.webAPIWrapper.utils;

import androidx.annotation.NonNull;

/**
 * Decides what a RetryCallback does after its call failed without an HTTP response.
 * NO_INTERNET_CONNECTION and CLOUD_UNAVAILABLE lead to another attempt, and any other status, here
 * UNKNOWN_ERROR, goes to the listener as a failure.
 */
class ConnectionCheckCallback implements ConnectionStatusCallback {

    public final RetryCallback retrier;

    public ConnectionCheckCallback(@NonNull RetryCallback retrier){
        this.retrier = retrier;
    }

    @Override
    public void onStatus(ConnectionStatus status) {
        if(status.equals(ConnectionStatus.NO_INTERNET_CONNECTION) || status.equals(ConnectionStatus.CLOUD_UNAVAILABLE)){
            retrier.retry();
        } else {
            retrier.listener.onFailure(status);
        }
    }
}
