/*
 * Builds a campaign's popup from JSON: a title, a text and a list of buttons parsed by
 * PopupButton. TCampaign calls the factory with its own id, so each popup record uses its
 * campaign's id. A null popup object returns null, leaving the campaign without a popup.
 */
package com.fenbenor.pritatix.handshake;

import pritatix.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Popup extends SugarRecord<CampaignLocation>{

    private ArrayList<PopupButton> buttons;
    private String text;
    private String title;


    public static Popup newPopupFromJson(long campaignId, JSONObject obj){
        if(obj == null){
            return null;
        }

        Popup popup = new Popup();
        // Sharing the campaign id lets the popup be found by the same id as its campaign.
        popup.id = campaignId;
        popup.setTitle(obj.optString(HandShake.TITLE_KEY));
        popup.setText(obj.optString(HandShake.TEXT_KEY));

        // Entries that are not JSON objects make the button factory return null, and those are
        // skipped. The list stays null when the buttons key is absent or not an array.
        JSONArray buttons = obj.optJSONArray(HandShake.BUTTONS_KEY);
        if(buttons != null){
            ArrayList<PopupButton> listPopupButton = new ArrayList<PopupButton>();
            for(int i=0; i<buttons.length();i++){
                PopupButton pb = PopupButton.newPopupButtonFromJson(buttons.optJSONObject(i));
                if(pb!=null){
                    listPopupButton.add(pb);
                }
            }
            popup.setButtons(listPopupButton);
        }


        return popup;
    }

    public ArrayList<PopupButton> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<PopupButton> buttons) {
        this.buttons = buttons;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
