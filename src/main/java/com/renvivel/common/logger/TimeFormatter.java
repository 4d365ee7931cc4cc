/*
 * Per-thread SimpleDateFormat for the HH:mm:ss.SSS timestamp WriteTask puts in each log line.
 */
package com.renvivel.common.logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class TimeFormatter extends ThreadLocal {
    public TimeFormatter() {
    }

    @Override
    public final Object initialValue() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    }
}
