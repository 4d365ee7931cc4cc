/*
 * Models the JSON body of a temporary-token request: a fixed "temporary-tokens" type, an id and
 * nested attributes, with field names set by Moshi's @Json. The static factories are the only way
 * to build one, because the constructor is private. sms and email leave the id null and fill
 * media, recipient and an optional country code. resend keeps an existing token's id and sends
 * only the "resend" action.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.Transient;
import com.squareup.moshi.Json;

public class TemporaryToken {

    @Json(name = "type")
    final String type = "temporary-tokens";

    @Json(name = "id")
    final String id;

    @Json(name = "attributes")
    final Attributes attributes;

    @Transient
    boolean isResent;

    public static TemporaryToken sms(@NonNull String phone) {
        // Delegates with a null country code, so the "country-code" attribute carries no value.
        return sms(phone, null);
    }

    /**
     * The country code is kept separately from the phone number; passing null gives the same
     * result as the one-argument form.
     */
    public static TemporaryToken sms(@NonNull String phone, @Nullable String countryCode) {
        return new TemporaryToken(null, new Attributes(Media.SMS, phone, countryCode));
    }

    private TemporaryToken(String id, Attributes attributes) {
        this.id = id;
        this.attributes = attributes;
    }

    public static TemporaryToken email(@NonNull String email) {
        return new TemporaryToken(null, new Attributes(Media.EMAIL, email, null));
    }

    public static TemporaryToken resend(TemporaryToken temporaryToken) {
        // Only the id carries over, and the action-only Attributes leaves media and recipient
        // null, so media() and recipient() on the returned token give null.
        return new TemporaryToken(temporaryToken.id(), new Attributes("resend"));
    }

    public String id() {
        return id;
    }

    public boolean isResent() {
        return isResent;
    }

    public Media media() {
        return attributes.media;
    }

    public String recipient() {
        return attributes.recipient;
    }

    public enum Media {
        @Json(name = "sms")
        SMS,

        @Json(name = "email")
        EMAIL
    }

    public static class Attributes {

        @Json(name = "media")
        final Media media;

        @Json(name = "recipient")
        final String recipient;

        @Json(name = "country-code")
        final String countryCode;

        @Json(name = "action")
        final String action;

        /**
         * The two constructors exclude each other: this one fills the delivery fields and leaves
         * action null, while the action form nulls all three delivery fields.
         */
        public Attributes(Media media, String recipient, String countryCode) {
            this.media = media;
            this.recipient = recipient;
            this.countryCode = countryCode;
            this.action = null;
        }

        public Attributes(String action) {
            this.media = null;
            this.recipient = null;
            this.countryCode = null;
            this.action = action;
        }
    }
}
