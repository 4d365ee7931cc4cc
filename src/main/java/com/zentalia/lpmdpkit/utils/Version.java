package com.zentalia.lpmdpkit.utils;

/**
 * A dotted firmware version such as "1.0" or "4.2.8020"; parts are compared as numbers, a missing
 * part counts as 0 and text after the digits of a part is ignored.
 */
public class Version {

    private final int[] parts;

    public Version(String version) {
        String[] texts = version == null ? new String[0] : version.trim().split("\\.");
        parts = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            parts[i] = leadingNumber(texts[i]);
        }
    }

    private static int leadingNumber(String text) {
        int end = 0;
        while (end < text.length() && end < 9 && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(text.substring(0, end));
    }

    public boolean isAtLeast(String other) {
        Version o = new Version(other);
        for (int i = 0; i < Math.max(parts.length, o.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < o.parts.length ? o.parts[i] : 0;
            if (a != b) {
                return a > b;
            }
        }
        return true;
    }
}
