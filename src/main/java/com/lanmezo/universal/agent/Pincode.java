/*
 * Builds and maps a pin code resource. The static sms, email and url factories all go through
 * create, so every new code gets media, reference and a JSON:API relationship to its usecase. The
 * sms and email factories then add a recipient, and sms also adds a country code. resend builds a
 * different request that names an existing code only by id and sets the resend flag. id() returns
 * "" instead of null for codes that have no id yet.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * A pin code ("pincodes") an agent creates for a usecase and sends to a guest by SMS, by email or
 * as a link; the server gives it its value as id.
 */
public class Pincode implements JsonApi.Included {

    @Json(name = "id")
    @Nullable
    String id;

    @Json(name = "type")
    String type = "pincodes";

    @Json(name = "attributes")
    @Nullable
    Attributes attributes;

    @Json(name = "relationships")
    @Nullable
    Relationships relationships;

    public static class Attributes {
        @Json(name = "media")
        @Nullable
        String media;

        @Json(name = "reference")
        @Nullable
        String reference;

        @Json(name = "recipient")
        @Nullable
        String recipient;

        @Json(name = "country-code")
        @Nullable
        String countryCode;

        @Json(name = "case-report-id")
        @Nullable
        String caseReportId;

        @Json(name = "resend")
        @Nullable
        Boolean resend;
    }

    public static class Relationships {
        @Json(name = "usecase")
        @Nullable
        JsonApi.Wrapper<JsonApi.Linkage> usecase;

        /**
         * Leaves usecase null. The public constructor below fills it by wrapping a linkage built
         * from the given usecase.
         */
        Relationships() {
        }

        public Relationships(@NonNull Usecase usecase) {
            // The linkage is built from the usecase at the time of the call, so the relationship
            // reflects that usecase's type and id.
            this.usecase = JsonApi.wrap(JsonApi.Linkage.of(usecase));
        }
    }

    @NonNull
    private static Pincode create(@NonNull Usecase usecase, @NonNull String media, @Nullable String reference) {
        Pincode pincode = new Pincode();
        pincode.attributes = new Attributes();
        pincode.attributes.media = media;
        pincode.attributes.reference = reference;
        pincode.relationships = new Relationships(usecase);
        return pincode;
    }

    @NonNull
    public static Pincode sms(@NonNull Usecase usecase, @Nullable String reference, @Nullable String recipient, @Nullable String countryCode) {
        // The recipient and country code are stored as given, and either may be null.
        Pincode pincode = create(usecase, "sms", reference);
        pincode.attributes.recipient = recipient;
        pincode.attributes.countryCode = countryCode;
        return pincode;
    }

    @NonNull
    public static Pincode email(@NonNull Usecase usecase, @Nullable String reference, @Nullable String recipient) {
        // An email code has no country code, which stays null.
        Pincode pincode = create(usecase, "email", reference);
        pincode.attributes.recipient = recipient;
        return pincode;
    }

    @NonNull
    public static Pincode url(@NonNull Usecase usecase, @Nullable String reference) {
        // A link code has no recipient: only the media "url", the reference and the usecase
        // relationship are set.
        return create(usecase, "url", reference);
    }

    /** Asks the server to send the pin code {@code id} again. */
    @NonNull
    public static Pincode resend(@NonNull String id) {
        // Sets no media and no relationships. Only id and the resend flag are filled, and every
        // other attribute field stays null.
        Pincode pincode = new Pincode();
        pincode.id = id;
        pincode.attributes = new Attributes();
        pincode.attributes.resend = true;
        return pincode;
    }

    @NonNull
    @Override
    public String type() {
        return type;
    }

    @NonNull
    @Override
    public String id() {
        // id is null on codes built by create, so those return "" here rather than breaking the
        // @NonNull contract.
        return id != null ? id : "";
    }
}
