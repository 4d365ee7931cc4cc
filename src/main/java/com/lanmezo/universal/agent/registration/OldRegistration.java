/*
 * Models an "authorization-tokens" JSON resource that serves both as a registration request and as
 * a registration response. For a request, Builder takes the google_app_id string and the current
 * FCM token, and accepts a temporary token and overrides. build() then produces attributes that
 * also record the device model and SDK version, with a null id. For a response, the id is read as
 * the access token, and no refresh token exists.
 */
package com.lanmezo.universal.agent.registration;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.squareup.moshi.Json;

public class OldRegistration extends RegistrationResponse implements RegistrationRequest {

    @Json(name = "type")
    final String type = "authorization-tokens";

    @Json(name = "id")
    String id;

    @Json(name = "attributes")
    final Attributes attributes;

    private OldRegistration(String temporaryToken, Attributes attributes) {
        this.id = temporaryToken;
        this.attributes = attributes;
    }

    @Override
    public String accessToken() {
        return id;
    }

    @Override
    public String refreshToken() {
        // This format has no refresh token, so this always returns null.
        return null;
    }

    private OldRegistration(Builder builder) {
        // A request built from a Builder carries no id; only the attributes hold data.
        id = null;
        attributes = new Attributes(
                builder.temporaryToken,
                builder.fcmToken,
                builder.googleAppId
        );
    }

    public static class Attributes {

        @Json(name = "device")
        final String model;

        @Json(name = "os-version")
        final String os;

        @Json(name = "temporary-token")
        final String temporaryToken;

        @Json(name = "fcm-token")
        final String fcmToken;

        @Json(name = "reference")
        final String googleAppId;

        public Attributes(String temporaryToken, String fcmToken, String googleAppId) {
            // String.valueOf turns a null model or SDK value into the text "null" rather than
            // null. The "os-version" field holds the SDK version number as text.
            this.model = String.valueOf(Build.MODEL);
            this.os = String.valueOf(SdkUtilsKt.sdkVersion());
            this.temporaryToken = temporaryToken;
            this.fcmToken = fcmToken;
            this.googleAppId = googleAppId;
        }
    }

    public static class Builder {
        private String fcmToken;
        private String googleAppId;
        private String temporaryToken;

        /**
         * Defaults are read once, here: the app id from resources and the FCM token from
         * Universal.fcm(). The setters replace them, and the temporary token stays null unless it
         * is set.
         */
        public Builder(@NonNull Context context) {
            this.googleAppId = context.getString(R.string.google_app_id);
            this.fcmToken = Universal.fcm().token();
        }

        public OldRegistration build() {
            return new OldRegistration(this);
        }

        public Builder fcmToken(String fcmToken) {
            this.fcmToken = fcmToken;
            return this;
        }

        public Builder googleAppId(String googleAppId) {
            this.googleAppId = googleAppId;
            return this;
        }

        public Builder temporaryToken(String temporaryToken) {
            this.temporaryToken = temporaryToken;
            return this;
        }
    }
}
