/*
 * Wraps the Pritatix event and page calls with verbose logging of their payload. Each method walks
 * the keys of the JSONObject and sorts them into two groups. Keys found in STANDARD_PARAMETERS are
 * joined on one shared "## key:value, " line, and every other key gets its own "## key: value"
 * line. The assembled message is logged under TAG or TAG_PAGE when DEBUG_LOGGING_ENABLED is set.
 * The same context, id and JSONObject are then passed on unchanged, so the logging never alters
 * what is tracked.
 */
package com.lanteren.android.tracking;

import android.content.Context;
import android.util.Log;

import com.fenbenor.pritatix.Pritatix;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class with methods for tracking events and pages.
 */
public class PrimoHelper {

    private static final String TAG = "PrimoHelper";

    private static final String TAG_PAGE = TAG + "_trackPage";

    private static final boolean DEBUG_LOGGING_ENABLED = true;
    private static final boolean DEBUG_TAG_TOAST_ENABLED = false;

    /**
     * These seven names are the same keys that TrackingParameters writes into its base JSON body.
     * A name missing from this list is logged on its own line instead of the shared standard line.
     */
    private static final String[] STANDARD_PARAMETERS = new String[] {
            "device_country", "device_language", "screen_orientation",
            "app_regional_version", "app_version", "device", "device_os"
    };

    /**
     * Logs the event, splitting keys into standard parameters on one line and additional ones on
     * separate lines, then forwards it to Pritatix unchanged.
     */
    public static void trackEvent(final Context context, final String eventId,
                                  final JSONObject eventData) {
	    /*
	     * LOGGING
	     */

        // Parse event data for logging
        final StringBuilder logStandardParametersForEvent = new StringBuilder();
        final StringBuilder logAdditionalParametersForEvent = new StringBuilder();
        @SuppressWarnings("unchecked")
        final Iterator<String> parameters = eventData.keys();
        while (parameters.hasNext()) {
            final String key = parameters.next();
            try {
                final String value = eventData.getString(key);
                if (Arrays.asList(STANDARD_PARAMETERS).contains(key)) {
                    logStandardParametersForEvent.append(key).append(":")
                            .append(value).append(", ");
                } else {
                    logAdditionalParametersForEvent.append("## ")
                            .append(key).append(": ").append(value)
                            .append("\n");
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        // For eventId "login", device_os "9" and an extra key step "2", the message comes out as
        // "#\n\n\nlogin\n\n## device_os:9, #\n## step: 2\n".
        final String tagLabel = new StringBuilder("\n")
                .append(eventId).append("\n").toString();
        final String standardParameters = new StringBuilder("## ")
                .append(logStandardParametersForEvent.toString()).append(
                        "#\n").toString();


        final StringBuilder message = new StringBuilder("#\n\n")
                .append(tagLabel)
                .append("\n")
                .append(standardParameters)
                .append(logAdditionalParametersForEvent.toString());

        if (DEBUG_LOGGING_ENABLED) {
	        Log.v(TAG, message.toString());
        }

        // Track event with Pritatix
        Pritatix.trackEvent(context, eventId, eventData);

    }

    /**
     * Works like trackEvent but builds a "PAGE: id" header, logs under TAG_PAGE and hands the
     * payload to the page call. The page is tracked whether or not logging runs.
     */
    public static void trackPage(final Context context, final String pageId,
                                 final JSONObject eventData) {
	    /*
		 * LOGGING
		 */

        // Parse event data for logging
        final StringBuilder logStandardParametersForEvent = new StringBuilder();
        final StringBuilder logAdditionalParametersForEvent = new StringBuilder();
        @SuppressWarnings("unchecked")
        final Iterator<String> parameters = eventData.keys();
        while (parameters.hasNext()) {
            final String key = parameters.next();
            try {
                final String value = eventData.getString(key);
                if (Arrays.asList(STANDARD_PARAMETERS).contains(key)) {
                    logStandardParametersForEvent.append(key).append(":")
                            .append(value).append(", ");
                } else {
                    logAdditionalParametersForEvent.append("## " + key)
                            .append(": ").append(value).append("\n");
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        final String tagLabel = "PAGE: " + pageId;
        final String standardParameters = "## "
                + logStandardParametersForEvent.toString() + "a\n";

        final StringBuilder message = new StringBuilder("#\n  \n")
                .append(tagLabel)
                .append("\n")
                .append(standardParameters)
                .append(logAdditionalParametersForEvent.toString());

        if (DEBUG_LOGGING_ENABLED) {
            Log.v(TAG_PAGE, message.toString());
        }

        // Track page with Pritatix
        Pritatix.trackPage(context, pageId, eventData);
    }
}
