/*
 * Receives the outcome of NetworkChecker.getConnectionStatus, possibly on the ping waiter's
 * thread.
 */
package com.telberia.cloud.webAPIWrapper.utils;

public interface ConnectionStatusCallback {

    void onStatus(ConnectionStatus status);

}
