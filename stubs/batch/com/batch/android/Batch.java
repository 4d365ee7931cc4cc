// Stand-in for the push/in-app messaging SDK's entry point (com.batch.android, served by no
// registry). It keeps the calls' state in this process only: it connects to no server but the
// inbox's (BatchInboxFetcher), receives and delivers no push or message by itself, and sends no
// profile data or event anywhere.
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Batch {

    static String apiKey;
    static boolean optedOut;
    static String installationId;

    private Batch() {}

    public static void start(String apiKey) {
        Batch.apiKey = apiKey;
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
        }
    }

    public static void onStart(Activity activity) {}

    public static void onNewIntent(Activity activity, Intent intent) {}

    public static void optIn(Context context) {
        optedOut = false;
    }

    public static boolean isOptedOut(Context context) {
        return optedOut;
    }

    public static void optOutAndWipeData(Context context) {
        optedOut = true;
        installationId = null;
        Profile.customUserId = null;
        Profile.events.clear();
    }

    public static final class User {
        private User() {}

        /** Null until start() has run (and after a wipe). */
        public static String getInstallationID() {
            return installationId;
        }
    }

    public static final class Profile {
        static String customUserId;
        /** Events tracked in this process (kept here only, never sent). */
        static final List<String> events = new ArrayList<>();

        private Profile() {}

        public static void identify(String customUserId) {
            Profile.customUserId = customUserId;
        }

        public static void trackEvent(String event) {
            trackEvent(event, null);
        }

        public static void trackEvent(String event, BatchEventAttributes attributes) {
            if (!optedOut) {
                events.add(event);
            }
        }

        public static BatchProfileAttributeEditor editor() {
            return new BatchProfileAttributeEditor();
        }
    }

    public static final class Push {
        static int smallIconResourceId;
        static BatchNotificationInterceptor notificationInterceptor;

        private Push() {}

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static void setNotificationInterceptor(BatchNotificationInterceptor interceptor) {
            notificationInterceptor = interceptor;
        }
    }

    public static final class Messaging {
        static boolean doNotDisturb;

        private Messaging() {}

        public static void setTypefaceOverride(Typeface normalTypeface, Typeface boldTypeface) {}

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        /** No message ever arrives here, so none is pending. */
        public static BatchMessage popPendingMessage() {
            return null;
        }

        public static void show(Context context, BatchMessage message) {}
    }

    public static final class Inbox {
        private Inbox() {}

        public static BatchInboxFetcher getFetcher(Context context, String userIdentifier, String authenticationKey) {
            return new BatchInboxFetcher(userIdentifier, authenticationKey);
        }
    }
}
