/*
 * Web-content campaign. createRich reads a content URL and title, both required, plus a display
 * option taken from the SDK options or a default, an auto-display flag that defaults to true, and
 * a string map of extra parameters. Its follow message points at the content URL and is typed
 * url/fullscreen. getViewAction and getBroadcastAction build intent action strings scoped to the
 * app's package, and parceling appends this class's fields after the base ones.
 */
package com.dorbevex.android.internal.object.campaigns;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorbevex.android.internal.object.campaigns.option.DisplayOption;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FollowManager;
import unnamed.FollowMessage;
import unnamed.JsonUtils;
import unnamed.Logger;

public class RichCampaign extends Campaign {
    private static final String TAG = FollowManager.class.getName();

    private String contentUrl;
    private String contentTitle;
    private boolean autoDisplay;
    private HashMap<String, String> inAppParameters = new HashMap<>();
    private DisplayOption displayOption;


    /**
     * Starts with the default option; createRich replaces it only when the JSON supplies SDK
     * options.
     */
    private RichCampaign() {
        this.displayOption = createDefaultDisplayOption();
    }

    public static RichCampaign createRich(String identifier, JSONObject json) throws JSONException {
        RichCampaign message = new RichCampaign();
        message.setIdentifier(identifier);
        message.setType(CampaignType.RICH);

        message.setContentUrl(json.getString("inapp_content_url"));
        message.setContentTitle(json.getString("inapp_content_title"));

        DisplayOption displayOption = DisplayOption.fromSdkOptions(json);
        // fromSdkOptions may return null, and then a fresh default is used.
        message.displayOption = displayOption == null ? createDefaultDisplayOption() : displayOption;

        // Auto display is on unless the key has a value, e.g. false stays false and an absent key
        // gives true.
        boolean autoDisplay = JsonUtils.hasValue(json, "inapp_content_auto_display") ? json.getBoolean("inapp_content_auto_display") : true;

        message.setAutoDisplay(autoDisplay);
        message.inAppParameters = parseInAppParameters(json);
        return message;
    }

    /**
     * Copies each inapp_parameters entry as a string. An entry whose value can't be read is logged
     * and skipped without losing the others, and without the key the map is empty, never null.
     */
    private static HashMap<String, String> parseInAppParameters(JSONObject json) throws JSONException {
        HashMap<String, String> inAppParameters = new HashMap<>();
        if (JsonUtils.hasValue(json, "inapp_parameters")) {
            JSONObject jsonInApp = json.getJSONObject("inapp_parameters");
            if (jsonInApp != null) {
                Iterator<String> arrayKeys = jsonInApp.keys();
                while (arrayKeys.hasNext()) {
                    try {
                        String key = arrayKeys.next();
                        inAppParameters.put(key, jsonInApp.getString(key));
                    } catch (JSONException ex) {
                        Logger.error(TAG, "Cannot parse campaign inapp parameters", ex);
                    }
                }
            }
        }
        return inAppParameters;
    }

    private void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    private void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    private void setAutoDisplay(boolean autoDisplay) {
        this.autoDisplay = autoDisplay;
    }

    /**
     * Defaults: both sizes reset, close-button appearance set to its default, and the close button
     * shown.
     */
    private static DisplayOption createDefaultDisplayOption() {
        DisplayOption option = new DisplayOption();
        option.resetHorizontalSize();
        option.resetVerticalSize();
        option.setCloseButtonAppearDefault();
        option.showCloseButton();
        return option;
    }

    /**
     * Prefixes the action with the package name, e.g. com.example.app.RICH_CAMPAIGN_VIEW, so each
     * app gets its own action string.
     */
    public String getViewAction(Context context) {
        return context.getPackageName() + ".RICH_CAMPAIGN_VIEW";
    }

    public String getBroadcastAction(Context context) {
        return context.getPackageName() + ".BROADCAST_RICH_CAMPAIGNS_ACTION";
    }

    @Override
    public FollowMessage createFollowMessage() {
        FollowMessage message = super.createFollowMessage();
        message.setUrl(contentUrl);
        message.setTitle(contentTitle);
        message.setType("url");
        message.setSubtype("fullscreen");
        return message;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public boolean isAutoDisplay() {
        return autoDisplay;
    }

    public HashMap<String, String> getInAppParameters() {
        return inAppParameters;
    }

    public static final Parcelable.Creator<RichCampaign> CREATOR = new Parcelable.Creator<RichCampaign>() {
        public RichCampaign createFromParcel(Parcel source) {
            return new RichCampaign(source);
        }

        public RichCampaign[] newArray(int size) {
            return new RichCampaign[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.contentUrl);
        dest.writeString(this.contentTitle);
        // The boolean is stored as 1 or 0 and read back by comparing with 1.
        dest.writeInt(this.autoDisplay ? 1 : 0);
        // The map travels as a Serializable HashMap, hence the unchecked cast when it is read
        // back.
        dest.writeSerializable(this.inAppParameters);
        dest.writeParcelable(this.displayOption, flags);
    }

    /**
     * Must mirror writeToParcel's order: base fields, url, title, auto display, parameters,
     * display option.
     */
    private RichCampaign(Parcel in) {
        super(in);
        this.contentUrl = in.readString();
        this.contentTitle = in.readString();
        this.autoDisplay = in.readInt() == 1;
        this.inAppParameters = (HashMap<String, String>) in.readSerializable();
        this.displayOption = in.readParcelable(DisplayOption.class.getClassLoader());
    }

    public DisplayOption getDisplayOption() {
        return displayOption;
    }
}
