/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model;

public class ModelUtil {

    /** "H:MM:SS" (fractions ignored) to seconds. */
    public static long fromTimeString(String s) {
        if (s == null || s.isEmpty() || "NOT_IMPLEMENTED".equals(s)) return 0;
        String[] p = s.split("\\.")[0].split(":");
        long r = 0;
        for (String x : p) r = r * 60 + Long.parseLong(x.trim());
        return r;
    }

    /** Seconds to "HH:MM:SS". */
    public static String b(long seconds) {
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
