/*
 * Reads one popup button from JSON as four strings plus a numeric id, and stores it as a record.
 * Popup calls the factory for each buttons entry and drops null results, which the factory returns
 * for a null input. A missing string key becomes an empty string through optString.
 */
package com.fenbenor.pritatix.handshake;

import pritatix.orm.SugarRecord;

import org.json.JSONObject;

public class PopupButton extends SugarRecord<PopupButton>{

    private String action;
    private String text;
    private String type;
    private String url;

    /**
     * These type and action constants are not checked while parsing. Whatever strings arrive are
     * stored as they are, so comparing with them is left to the code that reads a button.
     */
    public final static String CONFIRM_TYPE = "confirm";
    public final static String DEFAULT_TYPE = "default";
    public final static String DISMISS_TYPE = "dismiss";

    public final static String INTERNAL_ACTION = "internal";
    public final static String EXTERNAL_ACTION = "external";
    public final static String WEBVIEW_ACTION = "webview";
    public final static String CLOSE_ACTION = "close";



    public static PopupButton newPopupButtonFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }

        PopupButton button = new PopupButton();
        button.setAction(obj.optString(HandShake.ACTION_KEY));
        button.setText(obj.optString(HandShake.TEXT_KEY));
        button.setType(obj.optString(HandShake.TYPE_KEY));
        button.setUrl(obj.optString(HandShake.URL_KEY));
        // The id is read with optInt and then widened to long. A missing id gives 0, so buttons
        // without ids all get record id 0.
        button.id = (long) obj.optInt(HandShake.ID_KEY);

        return button;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
