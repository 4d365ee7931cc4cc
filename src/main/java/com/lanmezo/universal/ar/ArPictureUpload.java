/*
 * Models an AR picture upload as a JSON:API included resource with a fixed type and an attributes
 * object that Moshi serialises by its @Json names. The Builder turns a Bitmap into Base64 JPEG
 * text at construction. It then collects an optional location and optional measures. build()
 * combines these into Attributes wrapped in a new upload with no id. UniversalAr sends that
 * object, and the server response is parsed back into the same class.
 */
package com.lanmezo.universal.ar;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

import java.io.ByteArrayOutputStream;

public class ArPictureUpload implements JsonApi.Included {
    @Json(name = "type")
    final String type;
    @Json(name = "id")
    final String id;
    @Json(name = "attributes")
    final Attributes attributes;

    /**
     * The public path always leaves id null; only a parsed server response can fill it in.
     */
    public ArPictureUpload(@NonNull Attributes attributes) {
        this(null, attributes);
    }

    private ArPictureUpload(@Nullable String id, @NonNull Attributes attributes) {
        // Kept as a field, not just returned by type(), so that Moshi writes it into the JSON
        // "type" key.
        this.type = "upload-pictures";
        this.id = id;
        this.attributes = attributes;
    }

    @NonNull
    @Override
    public String id() {
        return id;
    }

    @NonNull
    @Override
    public String type() {
        return "upload-pictures";
    }

    static public class Attributes {
        @Json(name = "origin")
        final String origin;
        @Json(name = "content")
        final String base64;
        @Json(name = "case-id")
        final String caseReportId;
        @Json(name = "latitude")
        final @Nullable Double lat;
        @Json(name = "longitude")
        final @Nullable Double lng;
        @Json(name = "measures")
        final @Nullable ArPosition[] measures;

        public Attributes(@NonNull String base64, @NonNull String caseReportId, @Nullable Double lat, @Nullable Double lng, @Nullable ArPosition[] measures) {
            // Every upload built here is tagged with origin "measure"; the constructor has no
            // parameter to change it.
            this.origin = "measure";
            this.base64 = base64;
            this.caseReportId = caseReportId;
            this.lat = lat;
            this.lng = lng;
            this.measures = measures;
        }
    }

    static public class Builder {
        @NonNull
        private final String base64;
        @NonNull
        private final String caseReportId;
        /**
         * Latitude and longitude stay null, and are written as such, unless latLng() is called.
         */
        private @Nullable Double lat;
        private @Nullable Double lng;
        private @Nullable ArPosition[] measures;

        /**
         * Compresses the Bitmap right away, at JPEG quality 90, so later changes to the Bitmap do
         * not reach the upload.
         */
        public Builder(@NonNull String caseReportId, @NonNull Bitmap bitmap) {
            this.caseReportId = caseReportId;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            // Base64.DEFAULT puts line breaks into the encoded text, and these become part of the
            // "content" string.
            this.base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }

        /**
         * Each call builds a new upload from the current builder state; the measures array is
         * passed on by reference, not copied.
         */
        public ArPictureUpload build() {
            final Attributes attributes = new Attributes(base64, caseReportId, lat, lng, measures);
            return new ArPictureUpload(attributes);
        }

        /**
         * Sets both coordinates together, so the JSON never holds a latitude without a longitude.
         */
        public Builder latLng(@NonNull Double lat, @NonNull Double lng) {
            this.lat = lat;
            this.lng = lng;
            return this;
        }

        public Builder measures(@Nullable ArPosition[] measures) {
            this.measures = measures;
            return this;
        }
    }
}
