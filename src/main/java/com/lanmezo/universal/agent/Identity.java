/*
 * Maps a JSON:API "identities" resource for Moshi: a top-level id and type, an Attributes object
 * and a Relationships object whose fields carry the JSON keys named in their annotations.
 * Instances built in this class come from two paths. Builder fills the OS version, an FCM token
 * and an app reference read from a string resource. acceptConsent makes an identity that carries
 * only a consent id. Neither path sets id or relationships.
 */
package com.lanmezo.universal.agent;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.R;
import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

import java.util.Date;

public class Identity {

    @Json(name = "id")
    String id;

    @Json(name = "relationships")
    @Nullable
    Relationships relationships;

    @Json(name = "type")
    String type = "identities";

    @Json(name = "attributes")
    Attributes attributes;

    public static class Attributes {

        @Json(name = "accept-consent")
        @Nullable
        String acceptConsent;

        @Json(name = "connected-at")
        @Nullable
        Date connectedAt;

        @Json(name = "device")
        @Nullable
        String device;

        @Json(name = "displayname")
        @Nullable
        String displayName;

        @Json(name = "email-address")
        @Nullable
        String email;

        @Json(name = "fcm-token")
        @Nullable
        String fcmToken;

        /**
         * The JSON key "reference" carries the value that Builder takes by default from the
         * google_app_id string resource.
         */
        @Json(name = "reference")
        @Nullable
        String googleAppId;

        @Json(name = "language")
        @Nullable
        String language;

        @Json(name = "login")
        @Nullable
        String login;

        @Json(name = "os-version")
        @Nullable
        String osVersion;

        @Json(name = "phone-number")
        @Nullable
        String phoneNumber;

        @Json(name = "recording")
        @Nullable
        Boolean recording;

        @Json(name = "require-consent")
        @Nullable
        Boolean requireConsent;

        @Json(name = "registered-at")
        @Nullable
        Date registeredAt;

        @Json(name = "test")
        @Nullable
        Boolean isTest;

        @Json(name = "type")
        @Nullable
        String type;
    }

    public static class Relationships {

        @Json(name = "consent")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage> consent;

        @Json(name = "guest-language")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage> guestLanguage;

        @Json(name = "guest-location")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage> guestLocation;

        @Json(name = "guest-product")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage> guestProduct;

        @Json(name = "offline-media-usecases")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage[]> offlineMediaUsecases;

        @Nullable
        @Json(name = "pincode")
        JsonApi.Wrapper<JsonApi.Linkage> pincode;

        @Json(name = "provider-customizations")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage[]> providerCustomizations;

        @Json(name = "usecases")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage[]> usecases;
    }

    /**
     * Only osVersion, fcmToken and googleAppId are set here; osVersion is the SDK version as text
     * (34 becomes "34"), and every other attribute stays null.
     */
    private Identity(Builder builder) {
        attributes = new Attributes();
        attributes.osVersion = String.valueOf(SdkUtilsKt.sdkVersion());
        attributes.fcmToken = builder.fcmToken;
        attributes.googleAppId = builder.googleAppId;
    }

    private Identity() {
    }

    /**
     * The identity holds consent.id as its acceptConsent attribute; id, relationships and all
     * other attributes are left null.
     */
    @NonNull
    public static Identity acceptConsent(@NonNull Consent consent) {
        Identity identity = new Identity();
        identity.attributes = new Attributes();
        identity.attributes.acceptConsent = consent.id;
        return identity;
    }

    public static class Builder {

        private String fcmToken;

        private String googleAppId;

        /**
         * The app reference defaults to the google_app_id resource of the given context and can be
         * replaced with googleAppId(); fcmToken stays null until fcmToken() is called.
         */
        public Builder(@NonNull Context context) {
            googleAppId = context.getString(R.string.google_app_id);
        }

        /**
         * Each call creates a new Identity from the builder's current values, so one builder can
         * be changed and built again.
         */
        public Identity build() {
            return new Identity(this);
        }

        public Builder fcmToken(String fcmToken) {
            this.fcmToken = fcmToken;
            return this;
        }

        public Builder googleAppId(String googleAppId) {
            this.googleAppId = googleAppId;
            return this;
        }

    }
}
