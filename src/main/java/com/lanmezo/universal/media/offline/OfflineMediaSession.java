/*
 * Models the JSON:API-style body that opens an offline media session, serialized by Moshi through
 * the @Json names. Request holds one Data, whose type is fixed to TYPE. Its attributes carry the
 * file count, reference and object id, and its relationships link the session to a use case by id.
 */
package com.lanmezo.universal.media.offline;

import androidx.annotation.NonNull;

import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

public class OfflineMediaSession {

    public static final String TYPE = "offlineMediaSessions";

    /**
     * The whole tree is built in one call from the constructor arguments, and every field in it is
     * final, so nothing changes after construction.
     */
    public static class Request {

        @Json(name = "data")
        final Data data;

        public Request(int filesCount, String usecaseId, String reference, String objectId) {
            this.data = new Data(filesCount, usecaseId, reference, objectId);
        }

        @Override
        @NonNull
        public String toString() {
            return "Request{" +
                    "data:" + data +
                    '}';
        }

        public static class Data {

            @Json(name = "type")
            private final String type;

            @Json(name = "attributes")
            private final Data.Attributes attributes;

            @Json(name = "relationships")
            private final Data.Relationships relationships;

            public Data(int filesCount, String usecaseId, String reference, String objectId) {
                this.type = OfflineMediaSession.TYPE;
                this.attributes = new Data.Attributes(filesCount, reference, objectId);
                this.relationships = new Data.Relationships(usecaseId);
            }

            /**
             * Gives a readable log form only. It drops type and the separators between entries, so
             * it doesn't match the serialized JSON.
             */
            @Override
            @NonNull
            public String toString() {
                return "{" +
                        "attributes:" + attributes +
                        "relationships:" + relationships +
                        '}';
            }

            public static class Attributes {
                @Json(name = "reference")
                final String reference;

                @Json(name = "objId")
                final String objectId;

                /**
                 * Being a primitive, filesCount is always written, as 0 when the caller passes no
                 * files.
                 */
                @Json(name = "filesCount")
                final int filesCount;

                public Attributes(int filesCount, String reference, String objectId) {
                    this.reference = reference;
                    this.objectId = objectId;
                    this.filesCount = filesCount;
                }

                @Override
                @NonNull
                public String toString() {
                    return "{" +
                            "filesCount:" + filesCount +
                            "objId:" + objectId +
                            "reference:" + reference +
                            '}';
                }
            }

            // Relationships.
            public static class Relationships {
                @Json(name = "usecase")
                final JsonApi.Wrapper<JsonApi.Linkage> usecase;

                /**
                 * Builds a linkage of the given id with the type offlineMediaUsecases and wraps it
                 * with JsonApi.wrap, giving the usecase member of the relationships object.
                 */
                public Relationships(String usecaseId) {
                    usecase = JsonApi.wrap(JsonApi.Linkage.of(usecaseId, "offlineMediaUsecases"));
                }

                @Override
                @NonNull
                public String toString() {
                    return "{" +
                            "usecase:" + usecase +
                            '}';
                }
            }

        }

    }


}
