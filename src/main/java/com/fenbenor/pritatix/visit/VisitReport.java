/*
 * Static factories that build one flat JSON report per tracked occurrence. The occurrences are a
 * location fix, a push token registration, a page view, an event, a campaign being shown, closed
 * or having a button pressed, and a received push. Every object starts with _date, the current
 * time in whole seconds from getNow, and a _type string, then adds its own fields. Each put sits
 * in its own try block, so a failed field is logged and skipped while the rest are still written.
 * No state is shared between calls.
 */
package com.fenbenor.pritatix.visit;

import android.location.Location;

import com.fenbenor.pritatix.utils.TimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitReport {

    /** Global */

    public static final String _TYPE_KEY = "_type";
    public static final String _DATE_KEY = "_date";
    public static final String _TAG_KEY = "tag";
    public static final String _DATA_KEY = "data";

    /** GCMToken */

    private static final String _TYPE_REGISTERED_PUSH = "registered_push";
    public static final String _TOKEN_KEY = "token";

    /** GeoPoint */

    private static final String _TYPE_GEOPOINT = "geopoint";
    public static final String _LONGITUDE_KEY = "longitude";
    public static final String _LATITUDE_KEY = "latitude";
    public static final String _ACCURACY_KEY = "accuracy";

    /** Page **/

    private static final String _TYPE_PAGE = "page";

    /** Event **/

    private static final String _TYPE_EVENT = "event";

    /** Received push **/

    public static final String _PRI = "pri";
    public static final String _LID = "lid";
    private static final String _TYPE_RECEIVED_PUSH = "received_push";

    /** Campaign **/

    private static final String _TYPE_DISPLAYED_CAMPAIGN = "displayed_campaign";
    private static final String _TYPE_CLOSED_CAMPAIGN = "closed_campaign";
    private static final String _TYPE_PRESSED_BUTTON = "pressed_button";
    /**
     * Set only on displayed-campaign reports that name a scenario.
     */
    private static final String _TRIGGERED_BY = "triggered_by";



    public static final String _ID_KEY = "id";

    public enum TypeReport {
        LAUNCH,
        GEOPOINT,
        EVENT,
        PAGE,
        DISPLAYED_CAMPAIGN,
        REGISTERED_PUSH,
        PRESSED_BUTTON,
        CLOSED_CAMPAIGN,
        RECEIVED_PUSH
    }

    /**
     * Integer division truncates: 12,999 ms gives 12, so reports made within the same second share
     * a date.
     */
    public static long getNow() {
        return TimeProvider.currentTimeMillis() / 1000;
    }

    /**
     * The Location must not be null. Latitude and longitude go in as doubles, and accuracy widens
     * from float to double. org.json rejects NaN or infinite numbers with JSONException, which
     * drops only that one field.
     */
    public static JSONObject createGeopointJSON(Location currentLocation) {
        JSONObject object = new JSONObject();

        try {
            object.put(_DATE_KEY, getNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TYPE_KEY, _TYPE_GEOPOINT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_LATITUDE_KEY, currentLocation.getLatitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_LONGITUDE_KEY, currentLocation.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_ACCURACY_KEY, currentLocation.getAccuracy());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    public static JSONObject createGCMTokenJSON(String gcmToken) {
        JSONObject object = new JSONObject();

        try {
            object.put(_DATE_KEY, getNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TYPE_KEY, _TYPE_REGISTERED_PUSH);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An explicit JSONObject.NULL keeps the token key present with a JSON null, since putting
        // a plain null removes the key instead.
        if (gcmToken != null) {
            try {
                object.put(_TOKEN_KEY, gcmToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                object.put(_TOKEN_KEY, JSONObject.NULL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return object;
    }

    /**
     * A null tag or data is simply left out, since put with a null value removes the key rather
     * than storing a JSON null.
     */
    public static JSONObject createPageJSON(String tag, JSONObject data) {
        JSONObject object = new JSONObject();

        try {
            object.put(_DATE_KEY, getNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TYPE_KEY, _TYPE_PAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TAG_KEY, tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_DATA_KEY, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Same layout as createPageJSON; only the _type differs.
     */
    public static JSONObject createEventJSON(String tag, JSONObject data) {
        JSONObject object = new JSONObject();

        try {
            object.put(_DATE_KEY, getNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TYPE_KEY, _TYPE_EVENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TAG_KEY, tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_DATA_KEY, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * closed picks the type string, and a registerScenarioId of -1 means no trigger is written.
     * Example: closed false, id 7 and scenario 3 give _date, _type displayed_campaign,
     * triggered_by 3 and id 7. With closed true, the same arguments drop triggered_by.
     */
    public static JSONObject createCampaignJSON(boolean closed, long id,
                int registerScenarioId) {
        JSONObject object = new JSONObject();

        try {
            object.put(_DATE_KEY, getNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TYPE_KEY, closed ? _TYPE_CLOSED_CAMPAIGN : _TYPE_DISPLAYED_CAMPAIGN);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Closed reports never carry triggered_by, whatever the scenario id.
        if (!closed && registerScenarioId != -1) {
            try {
                object.put(_TRIGGERED_BY, registerScenarioId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            object.put(_ID_KEY, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Records only the campaign id besides date and type.
     */
    public static JSONObject createCampaignPressedButtonJSON(long id) {
        JSONObject object = new JSONObject();

        try {
            object.put(_DATE_KEY, getNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TYPE_KEY, _TYPE_PRESSED_BUTTON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_ID_KEY, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Both values arrive as text and are stored as integers. Example: pri "2" and lid "15" give
     * pri 2 and lid 15, while pri null and lid "null" give neither field.
     */
    public static JSONObject createReceivedPush(String pri, String lid) {
        JSONObject object = new JSONObject();

        try {
            object.put(_DATE_KEY, getNow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(_TYPE_KEY, _TYPE_RECEIVED_PUSH);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (pri != null) {
            try {
                // Non-numeric text makes Integer.valueOf throw NumberFormatException, which the
                // JSONException handler does not catch, so pri must be a decimal integer or null.
                object.put(_PRI, Integer.valueOf(pri));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // The literal text "null" and the empty string count as a missing lid; any other value
            // must parse as an integer, for the same reason as pri.
            if (lid != null && !"null".equals(lid) && !"".equals(lid))
                object.put(_LID, Integer.valueOf(lid));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
    
}
