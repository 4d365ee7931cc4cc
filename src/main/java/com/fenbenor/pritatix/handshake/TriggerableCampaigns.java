/*
 * Holds the triggerable campaigns section: a revision number and the TCampaign list parsed from
 * its campaigns array, stored as a record. HandShake builds it, updates each campaign's counter
 * and then calls save on it. A null input returns null.
 */
package com.fenbenor.pritatix.handshake;

import pritatix.orm.SugarRecord;
import pritatix.orm.dsl.Unique;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TriggerableCampaigns extends SugarRecord<TriggerableCampaigns>{


    private ArrayList<TCampaign> campaigns;
    @Unique
    private int revision;


    public static TriggerableCampaigns newTriggerableCampaignsFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }

        TriggerableCampaigns campaign = new TriggerableCampaigns();
        campaign.setRevision(obj.optInt(HandShake.REVISION_KEY));

        // Entries that are not JSON objects make the campaign factory return null, and those are
        // skipped. The list stays null when the key is absent or not an array, and HandShake
        // checks for that before looping.
        JSONArray array = obj.optJSONArray(HandShake.CAMPAIGNS_KEY);
        if(array!=null){
            ArrayList<TCampaign> listCampaign = new ArrayList<TCampaign>();
            for(int i=0; i<array.length();i++){
                TCampaign c = TCampaign.newTCampaignFromJson(array.optJSONObject(i));
                if(c!=null){
                    listCampaign.add(c);
                }
            }
            campaign.setCampaigns(listCampaign);
        }

        return campaign;
    }

    public ArrayList<TCampaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(ArrayList<TCampaign> campaigns) {
        this.campaigns = campaigns;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }
}
