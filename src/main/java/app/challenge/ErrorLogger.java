/*
 * Records exceptions into the shared text in ExceptionInfoStore. log appends the exception's stack
 * trace, cut to 500 characters and passed through StringCodec.urlEncode, to the stored text. It
 * stops adding once that text reaches 10000 characters.
 */
package app.challenge;

import android.util.Log;

public abstract class ErrorLogger {
    public static int logState = 9345;

    static {
        TextDecoder.decode("");
        TextDecoder.decode("");
    }

    /**
     * Never throws: any failure while building or storing the entry is discarded, so callers in
     * catch blocks can use it without further handling.
     */
    public static void log(Exception exc) {
        try {
            // New entries stop once the stored text has 10000 characters or more, which bounds its
            // growth; the last entry added may still carry it past that limit.
            if (ExceptionInfoStore.getExceptionInfo().length() < 10000) {
                String logMessage = ExceptionInfoStore.getExceptionInfo() + "";
                String stackTrace = Log.getStackTraceString(exc);
                if (stackTrace != null) {
                    int length = stackTrace.length();
                    int state = logState;
                    // 狀態值維持 9345 時，以下兩個狀態分支都不會執行
                    if (state <= 9344) {
                        int current;
                        do {
                            current = logState;
                        } while (current + 26 != 81);
                        while (true) {
                            logState = logState * 52 + current;
                        }
                    }
                    if (length > 500) {
                        if ((state ^ 0x2481) != 0) {
                            while (true) {
                                int current = logState;
                                int next = current + 39;
                                if (next != 94) {
                                    if (next != 230) {
                                        if (next != 258) {
                                            continue;
                                        }
                                        logState = ((current ^ 0x1455) + current) >> 7;
                                        break;
                                    }
                                    logState = (current ^ 0xfd9) * 92;
                                    break;
                                }
                                while (true) {
                                    logState = (logState ^ 0x1a91) % 120;
                                }
                            }
                        }
                        // Keeps the first 500 characters, so a 2300-character trace becomes its
                        // first 500.
                        stackTrace = stackTrace.substring(0, 500);
                    }
                }
                String urlEncodedString = StringCodec.urlEncode(stackTrace);
                StringBuilder logMessageBuilder = new StringBuilder();
                logMessageBuilder.append(logMessage);
                logMessageBuilder.append(urlEncodedString);
                String message = logMessageBuilder.toString();
                // Written under the ExceptionInfoStore class lock with null replaced by an empty
                // string; the length check and read above run outside the lock.
                synchronized (ExceptionInfoStore.class) {
                    ExceptionInfoStore.exceptionInfo = message == null ? "" : message;
                }
            }
        } catch (Exception e) {
        }
    }
}
