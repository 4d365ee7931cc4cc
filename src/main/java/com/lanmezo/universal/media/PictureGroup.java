/*
 * Builds the JSON:API body that announces a group of uploaded pictures. It is typed
 * "upload-picture-groups" and carries attributes for case id, reference and picture count taken
 * from one Metadata, plus a relationship linking to the use case by id. The @Json names set the
 * wire keys, and the toString methods only give readable forms.
 */
package com.lanmezo.universal.media;

import androidx.annotation.NonNull;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

public class PictureGroup {

    public final static String TYPE = "upload-picture-groups";

    @SuppressWarnings("unused")
    public static class Request {
        @Json(name = "data")
        final Data data;

        /**
         * The count comes from the caller and is not derived from the metadata.
         */
        public Request(@NonNull Metadata metadata, int count) {
            super();
            this.data = new Data(metadata, count);
        }

        @NonNull
        @Override
        public String toString() {
            return "Request{" + "data:" + data + "}";
        }

        @SuppressWarnings("unused")
        public static class Data {
            @Json(name = "attributes")
            private final Attributes attributes;
            @Json(name = "relationships")
            private final Relationships relationships;
            @Json(name = "type")
            private final String type;

            public Data(@NonNull Metadata metadata, int count) {
                super();
                this.type = TYPE;
                this.attributes = new Attributes(metadata, count);
                this.relationships = new Relationships(metadata);
            }

            @NonNull
            @Override
            public String toString() {
                return "{" +
                        "attributes:" + attributes +
                        "relationships:" + relationships +
                        "}";
            }

            public static class Attributes {
                @Json(name = "case-id")
                final String caseReportId;
                @Json(name = "count")
                final int count;
                @Json(name = "reference")
                final String reference;

                public Attributes(@NonNull Metadata metadata, int count) {
                    // These fields are read directly, since Metadata's fields are package-private
                    // and visible in this package.
                    this.reference = metadata.reference;
                    this.caseReportId = metadata.caseReportId;
                    this.count = count;
                }

                @NonNull
                @Override
                public String toString() {
                    return "{" +
                            "count:" + count +
                            "case-id:" + caseReportId +
                            "reference:" + reference +
                            '}';
                }
            }

            public static class Relationships {
                @Json(name = "usecase")
                final JsonApi.Wrapper<JsonApi.Linkage> usecase;

                public Relationships(@NonNull Metadata metadata) {
                    // Linkage.of takes the id as text, so usecaseId 12 becomes "12" and is paired
                    // with type "usecases".
                    this.usecase = JsonApi.wrap(JsonApi.Linkage.of(metadata.usecaseId() + "", "usecases"));
                }

                @NonNull
                @Override
                public String toString() {
                    return "{" +
                            "usecase:" + usecase +
                            '}';
                }
            }
        }
    }
}
