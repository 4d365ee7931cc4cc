/*
 * Models one tappable button of an in-app campaign message. fromJson and fromJsonArray build
 * buttons from campaign JSON, toJson writes one back in a shape fromJson can read again, and
 * onClick acts on the parsed action. The URL action opens http and www links in the in-app web
 * view and other schemes through the system. SECTION relaunches the app's own launcher activity
 * with the section and parameters as extras. PARAMETERS passes the button text and parameters to
 * the message handler obtained from Hub.
 */
package com.dorbevex.android.internal.object.campaigns.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.activities.FaWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.ReportedException;

public class CampaignButton {

    private String identifier;
    private String text;
    private Action action;
    private String url;
    private String section;
    /**
     * Filled only by fromJson, which drops keys that have no value; openSection and toJson copy
     * every entry.
     */
    private final Map<String, String> parameters = new HashMap<>();

    /**
     * identifier, text and action are required: getString throws JSONException when any of them is
     * missing, and that exception reaches the caller. Action strings match case-insensitively, so
     * "url" and "URL" both give Action.URL.
     */
    public static CampaignButton fromJson(JSONObject jsonObject) throws JSONException {
        CampaignButton campaignButton = new CampaignButton();
        campaignButton.identifier = jsonObject.getString("identifier");
        campaignButton.text = jsonObject.getString("text");
        campaignButton.setActionFromString(jsonObject.getString("action"));

        if (jsonObject.has("url")) {
            campaignButton.url = jsonObject.getString("url");
        }

        if (JsonUtils.hasValue(jsonObject, "section")) {
            // section arrives as a JSON number and is kept as its decimal text, e.g. 3 becomes
            // "3", which is the form openSection puts into the intent.
            campaignButton.section = String.valueOf(jsonObject.getInt("section"));
        }

        if (JsonUtils.hasValue(jsonObject, "parameters")) {

            JSONObject paramObject = jsonObject.getJSONObject("parameters");

            Iterator<?> keys = paramObject.keys();

            while (keys.hasNext()) {
                // Keys for which JsonUtils.hasValue is false are skipped, so they never enter the
                // map.
                String key = (String) keys.next();

                if (JsonUtils.hasValue(paramObject, key)) {
                    campaignButton.parameters.put(key, paramObject.getString(key));
                }
            }
        }

        return campaignButton;
    }

    /**
     * An invalid element throws out of the loop, so one bad button fails the whole array rather
     * than being skipped.
     */
    public static List<CampaignButton> fromJsonArray(JSONArray jsonButtons) throws JSONException {
        List<CampaignButton> buttons = new ArrayList<>();

        for (int i = 0; i < jsonButtons.length(); i++) {
            buttons.add(CampaignButton.fromJson(jsonButtons.getJSONObject(i)));
        }
        return buttons;
    }

    private static void openUrl(Context context, String url) {
        // Null, empty or blank urls do nothing.
        if (url == null || url.trim().length() == 0) return;

        try {
            Intent intent;
            // The "http" prefix also matches https; these and bare "www" addresses go to the
            // in-app web view under the EXTRA_FA_URL extra, while any other scheme is handed to
            // whichever app handles ACTION_VIEW.
            if (url.startsWith("http") || url.startsWith("www")) {
                intent = new Intent(context, FaWebViewActivity.class);
                intent.putExtra("EXTRA_FA_URL", url);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets startActivity succeed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the link it is only logged, and nothing is shown to the user.
            Logger.log(ErrorReporter.class.getName(), "Deep Link with url: " + url + " not found.");
        }
    }

    /**
     * Unknown or missing-match values fall back to POSITIVE.
     */
    private void setActionFromString(String value) {
        if ("url".equalsIgnoreCase(value)) {
            this.action = Action.URL;
        } else if ("section".equalsIgnoreCase(value)) {
            this.action = Action.SECTION;
        } else if ("parameters".equalsIgnoreCase(value)) {
            this.action = Action.PARAMETERS;
        } else {
            this.action = Action.POSITIVE;
        }
    }


    private static void rateApp(Context context) {
        final String appPackageName = context.getPackageName();

        try {
            // Tries the store app's market: scheme first; if no activity handles it, the same
            // package id is opened as a store web page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void openSection(Context context) {
        final String appPackageName = context.getPackageName();
        // Targets this app's own launcher activity; when the package has no launch intent, nothing
        // happens.
        final Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);

        if (notificationIntent != null) {
            // Put extra info of app deep link
            notificationIntent.putExtra("EXTRA_FA_SECTION", section);

            // Bring the launcher activity to the front if it is already running
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Parameters are added after the section extra, so a parameter keyed EXTRA_FA_SECTION
            // would replace it.
            if(!parameters.isEmpty()){
                for(String key : parameters.keySet()){
                    notificationIntent.putExtra(key,parameters.get(key));
                }
            }
            context.startActivity(notificationIntent);
        }
    }

    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("identifier", identifier);
        jsonObject.put("text", text);
        // The enum is stored as is and rendered by its name, e.g. "URL", which setActionFromString
        // matches case-insensitively when read back.
        jsonObject.put("action", action);

        if (url != null) {
            jsonObject.put("url", url);
        }

        if (section != null) {
            // section is written as text; org.json's getInt in fromJson converts a numeric string
            // such as "3" back to 3.
            jsonObject.put("section", section);
        }

        // An empty map still yields "parameters": {}.
        JSONObject paramObject = new JSONObject();

        for(String key : parameters.keySet()) {
            paramObject.put(key, parameters.get(key));
        }
        // Parameters are written as an object, matching what fromJson reads.
        jsonObject.put("parameters", paramObject);

        return jsonObject.toString();
    }

    public void onClick(Context context) {
        // Actions with no case here, such as POSITIVE and NEGATIVE, do nothing on click.
        switch (action) {
            case URL:
                openUrl(context, url);
                break;
            case RATE_APP:
                rateApp(context);
                break;
            case SECTION:
                openSection(context);
                break;
            case PARAMETERS:
                try {
                    Hub.getMessageHandler().onInAppMessageClicked(context, text,parameters);
                } catch (Exception e) {
                    ErrorReporter.report(new ReportedException());
                    Hub.getMessageHandler().onInAppMessageClicked(context, text,parameters);
                }
                break;
            default:
                break;
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getText() {
        return text;
    }

    public enum Action {
        NEGATIVE,
        POSITIVE,
        URL,
        SECTION,
        RATE_APP,
        PARAMETERS
    }
}
