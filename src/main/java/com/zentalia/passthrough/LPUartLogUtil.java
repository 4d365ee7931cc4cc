/*
 * Forwards passthrough log messages, prefixed with their tag, to one static callback set by init;
 * until init is called, logging does nothing.
 */
package com.zentalia.passthrough;

public class LPUartLogUtil {

    public static final String UART_LOG_TAG = "UartPresenter";
    public static ILPUartLogCallback mCallback;

    public static void init(ILPUartLogCallback iUart) {
        mCallback = iUart;
    }

    public static void log(String logLevel, String tag, String message) {
        message = tag + " " + message;
        // A level of "e" goes to uart_log_e and every other level goes to uart_log_i; a null level
        // throws NullPointerException at this switch.
        switch (logLevel) {
            case "i":
                if (mCallback != null) {
                    mCallback.uart_log_i(UART_LOG_TAG, message);
                }
                break;
            case "e":
                if (mCallback != null) {
                    mCallback.uart_log_e(UART_LOG_TAG, message);
                }
                break;
            default:
                if (mCallback != null) {
                    mCallback.uart_log_i(UART_LOG_TAG, message);
                }
                break;

        }
    }

}
