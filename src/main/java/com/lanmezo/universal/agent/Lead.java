/*
 * Describes a JSON:API "prospects" resource that Moshi writes from final fields. Builder setters
 * collect the names, email address, company name and company region. build copies them into a new
 * Attributes through the builder's static getters. The accessor methods read the values back from
 * that Attributes object.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;

import com.squareup.moshi.Json;

public class Lead {

    // region Json
    @Json(name = "type")
    final String type;

    @Json(name = "id")
    final String id;

    @Json(name = "attributes")
    @NonNull
    final Attributes attributes;

    public static class Attributes {

        @Json(name = "first-name")
        final String firstName;

        @Json(name = "last-name")
        final String lastName;

        @Json(name = "email-address")
        final String emailAddress;

        @Json(name = "company-name")
        final String companyName;

        @Json(name = "company-region")
        final Region companyRegion;

        /**
         * Values are copied when the Lead is built, so setter calls on the builder afterwards do
         * not change a Lead that already exists.
         */
        public Attributes(Builder builder) {
            this.firstName = Builder.getFirstName(builder);
            this.lastName = Builder.getLastName(builder);
            this.emailAddress = Builder.getEmailAddress(builder);
            this.companyName = Builder.getCompanyName(builder);
            this.companyRegion = Builder.getCompanyRegion(builder);
        }
    }
    // endregion

    private Lead(Builder builder) {
        // Every Lead made by Builder is typed "prospects" and has a null id, so id() returns null
        // for it.
        this.type = "prospects";
        this.id = null;
        this.attributes = new Attributes(builder);
    }

    public String companyName() {
        return attributes.companyName;
    }

    public Region companyRegion() {
        return attributes.companyRegion;
    }

    public String emailAddress() {
        return attributes.emailAddress;
    }

    public String firstName() {
        return attributes.firstName;
    }

    public String id() {
        return id;
    }

    public String lastName() {
        return attributes.lastName;
    }

    /**
     * The JSON names differ from the constant names; AMERICAS, for example, is written and read as
     * "amer".
     */
    public enum Region {
        @Json(name = "apac")
        APAC,
        @Json(name = "emea")
        EMEA,
        @Json(name = "amer")
        AMERICAS
    }

    public static class Builder {

        private String companyName;

        private Region companyRegion;

        private String emailAddress;

        private String firstName;

        private String lastName;

        /**
         * These static getters expose the builder's private values, and the Attributes constructor
         * uses them to copy each one.
         */
        public static String getCompanyName(Builder builder) {
            return builder.companyName;
        }

        public static Region getCompanyRegion(Builder builder) {
            return builder.companyRegion;
        }

        public static String getEmailAddress(Builder builder) {
            return builder.emailAddress;
        }

        public static String getFirstName(Builder builder) {
            return builder.firstName;
        }

        public static String getLastName(Builder builder) {
            return builder.lastName;
        }

        /**
         * No field is checked, so any value that was never set becomes null in the built Lead;
         * each call returns a new snapshot.
         */
        public Lead build() {
            return new Lead(this);
        }

        public Builder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder companyRegion(Region companyRegion) {
            this.companyRegion = companyRegion;
            return this;
        }

        public Builder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }
    }
}
