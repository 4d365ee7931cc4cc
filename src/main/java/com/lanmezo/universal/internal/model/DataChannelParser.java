/*
 * Converts data-channel payloads to and from app models. Location reads a pipe-separated position
 * string and can write one from coordinates. UserInfo gathers session, screen and call-SDK user
 * details into a JSON object. Messaging turns chat JSON into incoming messages and outgoing
 * messages into JSON. The outer class only groups these nested classes and cannot be instantiated.
 */
package com.lanmezo.universal.internal.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.extensions.UriExtensionsKt;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.internal.messaging.Message;
import com.lanmezo.universal.model.Moshi;
import com.lanmezo.universal.model.Session;
import com.squareup.moshi.Json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.User;

public final class DataChannelParser {

    private DataChannelParser() {
    }

    public final static class Location {
        /**
         * Pattern for the optional second field of a location string. If that field does not
         * match, parse keeps the current time instead.
         */
        public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);

        public final double lat;
        public final double lng;
        public final long timestamp;
        public final int accuracy;

        public Location(double lat, double lng, long timestamp, int accuracy) {
            this.lat = lat;
            this.lng = lng;
            this.timestamp = timestamp;
            this.accuracy = accuracy;
        }

        /**
         * Writes coordinates with six decimals and a US locale, so the decimal separator is a dot
         * on any device. For example, (1.5, 2.25, "u1", 10) gives "1.500000:2.250000|u1|10".
         */
        public static String format(double lat, double lng, String uid, int accuracy) {
            return String.format(Locale.US, "%.6f:%.6f|%s|%d", lat, lng, uid, accuracy);
        }

        @Nullable
        public static Location parse(@Nullable String text) {
            if (TextUtils.isEmpty(text)) return null;

            final String[] parts = text.split("\\|");
            // A lone "|" splits into no parts, because split drops trailing empty strings.
            if (parts.length <= 0) return null;

            final String[] locations = parts[0].split(":");
            if (locations.length < 2) return null;

            double lat = 0, lng = 0;

            try {
                lat = Double.parseDouble(locations[0]);
                lng = Double.parseDouble(locations[1]);
            } catch (Exception ex) {
                return null;
            }

            // Example: in "1.5:2.5||10" the date field is empty, so the date parse fails, the
            // timestamp stays at now, and the accuracy becomes 10.
            long timestamp = System.currentTimeMillis();
            if (parts.length > 1) {
                try {
                    timestamp = DATE_FORMAT.parse(parts[1]).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // -1 marks an absent or unreadable accuracy.
            int accuracy = -1;
            if (parts.length > 2) {
                try {
                    accuracy = Integer.parseInt(parts[2]);
                } catch (NumberFormatException ignored) {
                }
            }

            return new Location(lat, lng, timestamp, accuracy);
        }
    }

    public static final class UserInfo {

        @Json(name = "displayname") private final String displayName;

        @Json(name = "usecase") private final String usecaseId;
        @Json(name = "product") private final Integer product;

        @Json(name = "caseAttendee") private final String caseReportId;
        @Json(name = "ip") private final String ip;
        @Json(name = "os") private final String os;

        @Json(name = "isMobile") private final boolean isMobile = true;
        @Json(name = "clientMode") private final String clientMode = "mobileApp";

        @Json(name = "sixDigits") private final String pincode;

        public UserInfo(@NonNull Context context, @NonNull Session session) {

            final Usecase usecase = session.usecase;
            this.usecaseId = usecase.id();
            this.product = usecase.productId != null ? usecase.productId : null;
            // A smallest screen width of 600dp or more is reported as "apad"; anything narrower is
            // reported as "aphone".
            this.os = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "apad" : "aphone";

            final User user = Rtcc.instance().user();
            this.displayName = UriExtensionsKt.getDisplayName(session.config.uri());
            // ip stays null when the call SDK has no current user.
            this.ip = user != null ? user.ip() : null;
            this.pincode = session.config.pin();
            this.caseReportId = session.caseReportId();
        }

        @NonNull
        public String toJson() {
            return Moshi.toJson(UserInfo.class, this);
        }
    }

    public final static class Messaging {

        @Json(name = "msg") private final String content;
        @Json(name = "from") private final String uid;
        @Json(name = "role") private final String role;

        public Messaging(String content, String uid, String role) {
            this.content = content;
            this.uid = uid;
            this.role = role;
        }

        /**
         * Returns null for null JSON or when Moshi yields no model. Otherwise it copies content,
         * sender uid and role into a newly built incoming message.
         */
        @Nullable
        public static Message.Incoming fromJson(@Nullable String json) {
            if (json == null) return null;
            final Messaging model = Moshi.fromJson(Messaging.class, json);
            if (model == null) return null;
            return Message.newIncomingMessage()
                    .content(model.content)
                    .uid(model.uid)
                    .role(model.role)
                    .build();
        }

        @NonNull
        public static String toJson(@NonNull Message.Outgoing message) {
            return Moshi.toJson(Messaging.class, new Messaging(
                    message.content(),
                    message.uid(),
                    message.role()
            ));
        }
    }

}
