package com.zentalia.passthrough;

/**
 * Receives the speaker's UART log lines passed through to the app.
 */
public interface ILPUartLogCallback {
    void uart_log_i(String tag, String message);

    void uart_log_e(String tag, String message);
}
