/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, with the pattern
 * yyyy-MM-dd_HH-mm-ss used for log file names.
 */
package com.renvivel.common.logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class FileDateFormatter extends ThreadLocal {
    public FileDateFormatter() {
    }

    @Override
    public final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    }
}
