/*
 * Describes the JSON body for one picture upload, mapped by Moshi through the @Json names. Request
 * wraps a single Data under the uploadPicture key. Data turns a Metadata plus already-encoded
 * content into wire values: a formatted timestamp, an HH:MM:SS call duration, a lowercase origin
 * name and optional coordinates.
 */
package com.lanmezo.universal.media;

import androidx.annotation.NonNull;

import com.squareup.moshi.Json;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class Upload {
    public static class Request {
        @Json(name ="uploadPicture")
        final Data data;

        public Request(@NonNull Metadata metadata, @NonNull String content) {
            this.data = new Data(metadata, content);
        }

        @Override
        public String toString() {
            return "Request{" +
                    "data=" + data +
                    '}';
        }

        public static class Data {
            /**
             * Shared by every Data constructor. It formats in the device's default time zone, with
             * US digits.
             */
            private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            private static final String ELAPSED_TIME_FORMAT = "%02d:%02d:%02d";
            private static final String BASE64_ANDROID = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAMAAAAoLQ9TAAAACVBMVEWkxjn///+qykWo8KzNAAAAM0lEQVQYlWNgBAIGRkY4BWEzMDEAAbIomA9XwQAHuARQAFgvQgUSSYkAke4AMZH9glcAAER6AHsbcXoqAAAAAElFTkSuQmCC";
            @Json(name = "usecase")
            final int usecaseId;
            @Json(name = "origin")
            final String origin;
            @Json(name = "case_id")
            final String caseReportId;
            @Json(name = "reference")
            final String reference;
            @Json(name = "content")
            final String content;
            @Json(name = "latitude")
            final Double lat;
            @Json(name = "longitude")
            final Double lng;
            @Json(name = "timestamp")
            final String timestamp;
            @Json(name = "call_duration")
            final String timecode;

            /**
             * Converts rather than copies. The epoch-millisecond timestamp becomes text, the
             * millisecond timecode becomes elapsed time, and coordinates of exactly zero become
             * null, which Moshi leaves out of the JSON under its default settings. A real position
             * on the equator or the prime meridian is dropped in the same way.
             */
            public Data(@NonNull Metadata metadata, @NonNull String content) {
                final Date timestamp = new Date(metadata.timestamp);
                this.usecaseId = metadata.usecaseId;
                this.content = content;
                this.timecode = elapsedTime(metadata.timecode);

                this.reference = metadata.reference;

                this.caseReportId = metadata.caseReportId;
                this.origin = parseOrigin(metadata.origin);
                this.lat = (metadata.lat != 0D) ? metadata.lat : null;
                this.lng = (metadata.lng != 0D) ? metadata.lng : null;
                this.timestamp = DATE_FORMAT.format(timestamp);
            }

            /**
             * Splits milliseconds into whole hours, minutes and seconds and drops the remainder:
             * 3725999 gives 1 h, 2 min and 5 s, printed as 01:02:05. Hours above 99 print with
             * more digits, and a negative input can yield negative fields.
             */
            public static String elapsedTime(long timecode) {
                final long hours = TimeUnit.MILLISECONDS.toHours(timecode);
                final long minutes = TimeUnit.MILLISECONDS.toMinutes(timecode - TimeUnit.HOURS.toMillis(hours));
                final long seconds = TimeUnit.MILLISECONDS.toSeconds(timecode - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
                return String.format(Locale.US, ELAPSED_TIME_FORMAT, hours, minutes, seconds);
            }

            public static String parseOrigin(Metadata.Origin origin) {
                // A null origin is mapped to UNKNOWN. UNKNOWN, or any constant not listed, falls
                // through to an empty string.
                switch (origin == null ? Metadata.Origin.UNKNOWN : origin) {
                    case CAMERA:
                        return "camera";
                    case PICTURE:
                        return "picture";
                    case PHOTO:
                        return "photo";
                    case VIDEO:
                        return "video";
                    case URL:
                        return "url";
                }
                return "";
            }

            /**
             * Leaves content out, so logging a request doesn't print the encoded payload.
             */
            @Override
            public String toString() {
                return "Data{" +
                        "usecaseId=" + usecaseId +
                        ", origin='" + origin + '\'' +
                        ", caseReportId='" + caseReportId + '\'' +
                        ", reference='" + reference + '\'' +
                        ", lat=" + lat +
                        ", lng=" + lng +
                        ", timestamp='" + timestamp + '\'' +
                        ", timecode='" + timecode + '\'' +
                        '}';
            }
        }
    }
}
