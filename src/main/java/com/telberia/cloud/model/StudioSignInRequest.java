/*
 * Sign-in request body whose constructor replaces the password with its MD5 digest in hex before
 * StudioRequest.toJson serializes email, password and realm.
 */
package com.telberia.cloud.model;

import androidx.annotation.Keep;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Keep
public class StudioSignInRequest extends StudioRequest {

    private String email;
    private String password;
    private String realm;

    public StudioSignInRequest(String email, String password, String realm) {
        String MD5Password = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(password.getBytes());
            // Signum 1 keeps the digest unsigned and %032x pads leading zeros, so a successful
            // digest always gives 32 lowercase hex characters.
            MD5Password = String.format("%032x", new BigInteger(1, md.digest()));
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the stored password stays the empty string.
            e.getMessage();
        }

        this.email = email;
        this.password = MD5Password;
        this.realm = realm;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getRealm() {
        return realm;
    }
}
