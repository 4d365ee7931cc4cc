package com.lp.ble.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding, used to send Wi-Fi passwords to a speaker: the key's bytes
 * are both key and IV, and the result is Base64 text.
 */
public class AesCBC {
    private static final AesCBC INSTANCE = new AesCBC();

    public static AesCBC getInstance() {
        return INSTANCE;
    }

    public static String encrypt(String text, String key) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
    }
}
