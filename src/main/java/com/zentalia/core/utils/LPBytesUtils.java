package com.zentalia.core.utils;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers of the SDK.
 */
public class LPBytesUtils {

    /**
     * The UTF-8 bytes of the text as upper-case hex, two digits a byte ("ab" gives "6162").
     */
    public static String str2HexStr(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
