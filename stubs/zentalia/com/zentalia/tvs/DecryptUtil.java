package com.zentalia.tvs;

/**
 * Stand-in for the speaker SDK's profile decryption, which is not in the tree. It decrypts
 * nothing: the device's answer is handed back unchanged.
 */
public final class DecryptUtil {

    private DecryptUtil() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
