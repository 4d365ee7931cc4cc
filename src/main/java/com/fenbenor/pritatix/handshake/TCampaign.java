/*
 * Builds one campaign from JSON: an id, a url, a delay, an optional popup, a display allowance,
 * scenarios and geographic locations. HandShake uses the factory for the launch campaign, and
 * TriggerableCampaigns uses it for each entry of its campaigns array. HandShake then reads
 * getMaxDisplay to update the campaign's counter. DISPLAY_INFINITE (-1) marks an unlimited
 * allowance both here and in CampaignCounter. isLink starts false, and only setLink changes it.
 */
package com.fenbenor.pritatix.handshake;

import pritatix.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TCampaign extends SugarRecord<CampaignLocation>{

    private ArrayList<CampaignLocation> locations;
    private ArrayList<Scenario> scenarios;
    private String url;
    private Popup popup;
    /**
     * The -1 default does not survive parsing, because optInt gives 0 when delay is missing.
     */
    private int delay = -1;
    private boolean isLink = false;
    private int maxDisplay;

    /**
     * Shared by the parser and by HandShake's counter arithmetic, which checks for this value
     * before adding allowances.
     */
    public static final int DISPLAY_INFINITE = -1;



    public static TCampaign newTCampaignFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }

        TCampaign campaign = new TCampaign();
        // optInt reads the id as an int and widens it. A missing id becomes 0.
        campaign.id = (long) obj.optInt(HandShake.ID_KEY);
        campaign.setUrl(obj.optString(HandShake.URL_KEY));
        campaign.setDelay(obj.optInt(HandShake.DELAY_KEY));

        // The popup is built after the id is set so that it can take the campaign id as its own. A
        // missing or non-object popup value leaves the popup null.
        Popup popup =  Popup.newPopupFromJson(campaign.getId(), obj.optJSONObject(HandShake.POPUP_KEY));
        campaign.setPopup(popup);

        // Missing means a single display, null means unlimited
        int maxD = 1;
        // For example, "max_displays": 3 gives 3 and "max_displays": null gives -1. No key gives
        // 1, and a non-numeric string gives 0 through optInt.
        if(obj.has(HandShake.MAX_DISPLAY)){
            if(obj.isNull(HandShake.MAX_DISPLAY)){
                maxD = DISPLAY_INFINITE;
            } else {
                maxD = obj.optInt(HandShake.MAX_DISPLAY);
            }
        }
        campaign.setMaxDisplay(maxD);

        // Null results are dropped from both the scenarios and the locations list. For locations,
        // that means entries that are not JSON objects. Each list stays null when its key is
        // absent or not an array.
        JSONArray array = obj.optJSONArray(HandShake.SCENARIOS_KEY);
        if(array!=null){
            ArrayList<Scenario> listScenario = new ArrayList<Scenario>();
            for(int i=0; i<array.length();i++){
                Scenario scenario = Scenario.newScenarioFromJson(array.optJSONObject(i));
                if(scenario!=null){
                    listScenario.add(scenario);
                }
            }
            campaign.setScenarios(listScenario);
        }

        array = obj.optJSONArray(HandShake.LOCATIONS_KEY);
        if(array!=null){
            ArrayList<CampaignLocation> locations = new ArrayList<CampaignLocation>();
            for(int i=0; i<array.length();i++){
                CampaignLocation campaignLocation = CampaignLocation.newCampaignLocationFromJson(array.optJSONObject(i));
                if(campaignLocation!=null){
                    locations.add(campaignLocation);
                }
            }
            campaign.setLocations(locations);
        }

        return campaign;
    }

    public ArrayList<CampaignLocation> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<CampaignLocation> locations) {
        this.locations = locations;
    }

    public ArrayList<Scenario> getScenarios() {
        return scenarios;
    }

    public void setScenarios(ArrayList<Scenario> scenarios) {
        this.scenarios = scenarios;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public Popup getPopup() {
        return popup;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean isLink) {
        this.isLink = isLink;
    }

    public int getMaxDisplay() {

        return maxDisplay;
    }

    public void setMaxDisplay(int maxDisplay) {
        this.maxDisplay = maxDisplay;
    }


}
