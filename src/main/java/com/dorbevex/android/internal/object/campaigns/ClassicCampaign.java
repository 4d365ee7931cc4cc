/*
 * Popup campaign built from a contents object that must hold a title, body text, dismiss-button
 * label and button array. A missing key makes createClassic throw JSONException, which
 * Campaign.parseCampaign passes on. createFollowMessage adds the title and contents to the base
 * message and tags it native/popup.
 */
package com.dorbevex.android.internal.object.campaigns;

import com.dorbevex.android.internal.object.campaigns.content.CampaignButton;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FollowMessage;

public class ClassicCampaign extends Campaign {

    private String title;
    private String contents;
    private String dismissButton;
    private List<CampaignButton> buttons;

    public ClassicCampaign() {
    }

    /**
     * Reads from the contents object passed by Campaign.createOfType, not from the outer campaign
     * JSON.
     */
    public static ClassicCampaign createClassic(String identifier, JSONObject json) throws JSONException {

        ClassicCampaign message = new ClassicCampaign();
        message.setType(CampaignType.CLASSIC);
        message.setIdentifier(identifier);
        message.setTitle(json.getString("message_title"));
        message.setContents(json.getString("message_contents"));
        message.setDismissButton(json.getString("dismiss_btn"));
        message.setButtons(CampaignButton.fromJsonArray(json.getJSONArray("buttons")));

        return message;
    }

    private void setButtons(List<CampaignButton> buttons) {
        this.buttons = buttons;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setContents(String contents) {
        this.contents = contents;
    }

    private void setDismissButton(String dismissButton) {
        this.dismissButton = dismissButton;
    }

    /**
     * Only title and contents are copied into the message; the buttons and dismiss label stay on
     * this object.
     */
    @Override
    public FollowMessage createFollowMessage() {
        FollowMessage message = super.createFollowMessage();
        message.setContents(contents);
        message.setTitle(title);
        message.setType("native");
        message.setSubtype("popup");
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getDismissButton() {
        return dismissButton;
    }

    public List<CampaignButton> getButtons() {
        return buttons;
    }

}
