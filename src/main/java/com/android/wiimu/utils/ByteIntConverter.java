package com.android.wiimu.utils;

import java.nio.charset.Charset;

/**
 * Hexadecimal forms the speaker's HTTP API uses: bit masks it reports (capabilities, streams,
 * languages) and hex-encoded names and passwords.
 */
public class ByteIntConverter {
    public static long hexToLong(String hex) {
        String digits = hex.trim();
        if (digits.startsWith("0x") || digits.startsWith("0X")) digits = digits.substring(2);
        return digits.isEmpty() ? 0 : Long.parseLong(digits, 16);
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) hex.append(String.format("%02x", b & 0xFF));
        return hex.toString();
    }

    /** A hex-encoded SSID as text; speakers send names in GBK. */
    public static String convertHex2GBK(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, Charset.forName("GBK"));
    }
}
