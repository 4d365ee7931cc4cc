package com.lp.ble.utils;

import java.nio.charset.StandardCharsets;

/**
 * Hex text of bytes and strings (two lowercase digits a byte), as the speaker takes SSIDs, passwords
 * and identities, and back.
 */
public class HexUtil {

    public static String toHex(byte[] data) {
        return toHexString(data);
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static String toHexString(String text) {
        return text == null ? "" : toHexString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The UTF-8 text whose hex form is given; text that is not hex comes back as it is. */
    public static String fromHex(String hex) {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
            return hex;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
