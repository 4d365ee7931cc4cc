/*
 * Receives a device connection's events: connect, each message, heartbeat timeout, and errors with
 * a reason.
 */
package com.zentalia.bonjour.presenter;

public interface IUartPresenter {
    void heartbeatTimeout();

    void connectionSuccessful(UartPresenter uartPresenter);

    void receivedMessage(String message);

    void onException(Exception ex, int reason);
}
