/*
 * Reads an RSA private key from the asset uma/uma.0 once, through the lazily initialized
 * SignerHolder. readPrivateKey buffers the whole stream, tries to parse it as password-encrypted
 * PKCS#8 and decrypt it with a fixed password, and falls back to plain PKCS#8 bytes when that
 * parse fails with IOException. Checked exceptions escape unchecked through SneakyThrows.
 */
package com.renvivel.uma;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import lombok.SneakyThrows;

/**
 * Loads the RSA private key used to sign requests from the bundled asset.
 */
final class PrivateKeyLoader {

    @SneakyThrows
    public PrivateKeyLoader(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("uma/uma.0");
            this.privateKey = readPrivateKey(is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    UmaGlobals.logger.error("UMAUtils", "closeNoThrow", e);
                }
            }
        }
    }

    @SneakyThrows
    public static PrivateKey readPrivateKey(InputStream is) {
        final byte[] keyBytes;
        {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int i;
            // read returns -1 at end of stream, ending the loop; each pass appends only the i
            // bytes actually read.
            while ((i = is.read(buf)) > 0) {
                os.write(buf, 0, i);
            }
            keyBytes = os.toByteArray();
        }
        try {
            // For PKCS#8 Format.
            EncryptedPrivateKeyInfo enInfo = new EncryptedPrivateKeyInfo(keyBytes);

            PBEKeySpec pbeKeySpec = null;
            // Only an IOException from parsing falls back; a decryption or key-spec failure inside
            // this block propagates instead of retrying as plain bytes.
            try {
                final char[] mKeyPassword = "PLACEHOLDER_KEY_PASSWORD".toCharArray();
                pbeKeySpec = new PBEKeySpec(mKeyPassword);
                // Cipher and key factory come from the algorithm name stored in the encrypted
                // blob, and its stored parameters such as salt and iteration count feed the
                // cipher.
                SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(enInfo.getAlgName());
                Cipher cipher = Cipher.getInstance(enInfo.getAlgName());
                AlgorithmParameters algParams = enInfo.getAlgParameters();
                Key pbeKey = secretKeyFactory.generateSecret(pbeKeySpec);
                cipher.init(Cipher.DECRYPT_MODE, pbeKey, algParams);
                PKCS8EncodedKeySpec keySpec = enInfo.getKeySpec(cipher);
                return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            } finally {
                // The password copy in the spec is cleared whether decryption succeeds or throws.
                if (pbeKeySpec != null) {
                    pbeKeySpec.clearPassword();
                }
            }
        } catch (IOException ignored) {
            // not encrypted, read as a plain PKCS#8 key below
        }
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
    }

    /**
     * The static block runs once, on first access to INSTANCE, with other threads waiting for it;
     * any failure, including a null UmaGlobals.context, leaves INSTANCE null, which callers must
     * check.
     */
    public abstract static class SignerHolder {
        public static final PrivateKeyLoader INSTANCE;

        static {
            Context ctx = UmaGlobals.context;
            PrivateKeyLoader loader;
            try {
                loader = new PrivateKeyLoader(ctx);
            } catch (Throwable ignored) {
                loader = null;
            }
            INSTANCE = loader;
        }
    }

    public final PrivateKey privateKey;
}
