/*
 * Reads the device's total RAM in kilobytes from the first line of /proc/meminfo and caches it in
 * a shared static field, with one lock serializing the cache check and the read.
 */
package com.renvivel.perfectlib.ymk.utility;

import com.renvivel.common.utility.Log;

import java.io.RandomAccessFile;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeviceInfoUtils {
    public static final Object lock = new Object();

    public static Integer totalMemoryInKbs;

    /*
     * If fail, return null
     */
    public static Integer getTotalMemoryInKbs() {
        synchronized (lock) {
            if (totalMemoryInKbs != null) {
                return totalMemoryInKbs;
            }

            // A failed read or parse leaves the cache null, so the next call tries the file again
            // instead of returning a remembered failure.
            try (final RandomAccessFile reader
                         = new RandomAccessFile("/proc/meminfo", "r")) {
                final String line = reader.readLine();
                // Only the first line is matched, e.g. "MemTotal:   3882456 kB" yields 3882456; a
                // value beyond int range makes parseInt throw, which is caught and logged.
                final Matcher m = Pattern.compile("^MemTotal:\\s+(\\d+)\\s+kB$").matcher(line);
                if (m.find() && m.groupCount() > 0) {
                    final String value = m.group(1);
                    Objects.requireNonNull(value);
                    totalMemoryInKbs = Integer.parseInt(value);
                }
            } catch (Exception e) {
                Log.e("DeviceInfoUtils", "Get MemTotal failed", e);
            }
            return totalMemoryInKbs;
        }
    }
}
