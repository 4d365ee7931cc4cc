/*
 * Local notification campaign that keeps its contents JSON as a string and builds its follow
 * message only on request. It reparses that string through CampaignFactory, then retags the result
 * native/notif.
 */
package com.dorbevex.android.internal.object.campaigns;

import org.json.JSONObject;

import unnamed.CampaignFactory;
import unnamed.FollowMessage;

public class LocalNotificationCampaign extends Campaign {

    private String json2;

    public static Campaign createLocalNotification(String identifier, JSONObject json) {
        LocalNotificationCampaign message = new LocalNotificationCampaign();
        message.setType(CampaignType.LOCAL_NOTIFICATION);
        message.setIdentifier(identifier);
        message.setJson(json.toString());
        return message;
    }

    private void setJson(String json) {
        json2 = json;
    }

    @Override
    public FollowMessage createFollowMessage() {
        // Any exception while reparsing or building leaves the result null.
        FollowMessage message = null;
        try {
            message = CampaignFactory.create(new JSONObject(json2)).createFollowMessage();
            message.setType("native");
            message.setSubtype("notif");
        } catch (Exception ex) {
        }
        return message;
    }

    public String getJson() {
        return json2;
    }
}
