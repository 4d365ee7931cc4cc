/*
 * Parses the handshake JSON into a HandShake with the application id, the device ids, a
 * Configuration, a launch campaign, push links and triggerable campaigns, each built by its own
 * static factory. Parsing also has side effects. The device public id is copied into DeviceInfo,
 * and each campaign's CampaignCounter is updated and saved before the launch campaign or the
 * triggerable set is saved. The result is only assembled and returned; the getters and setters
 * carry no further logic.
 */
package com.fenbenor.pritatix.handshake;

import com.fenbenor.pritatix.utils.DeviceInfo;

import org.json.JSONObject;

public class HandShake {

    /**
     * Key names shared with the model factories in this package, so that each one reads the same
     * spelling from the JSON.
     */
    public static final String PUBLIC_UUID = "public_uuid";
    public static final String MIN_ITEMS_KEY = "min_items";
    public static final String INTERVAL_KEY = "interval";
    public static final String ASAP_KEY = "asap";
    public static final String CONFIGURATION_KEY = "configuration";
    public static final String PUSH_LINKS_KEY = "push_links";
    public static final String ID_KEY = "id";
    public static final String DEVICE_KEY = "device";
    public static final String APPLICATION_KEY = "application";
    public static final String PROTOCOL_KEY = "protocol";
    public static final String REPORT_KEY = "reports";
    public static final String GEOLOCATION_KEY = "geolocation";
    public static final String DOMAIN_KEY = "domain";
    public static final String LOCATIONS_KEY = "locations";
    public static final String SCENARIOS_KEY = "scenarios";
    public static final String MAX_DISPLAY = "max_displays";
    public static final String URL_KEY = "url";
    public static final String POPUP_KEY = "popup";
    public static final String DELAY_KEY = "delay";
    public static final String BUTTONS_KEY = "buttons";
    public static final String TITLE_KEY = "title";
    public static final String TEXT_KEY = "text";
    public static final String REVISION_KEY = "revision";
    public static final String LINKS_KEY = "links";
    public static final String ACTION_KEY = "action";
    public static final String UID_KEY = "uid";
    public static final String VERSION_KEY = "version";
    public static final String MODEL_KEY = "model";
    public static final String STORE_IDENTIFIER_KEY = "store_identifier";
    public static final String OS_VERSION_KEY = "os_version";
    public static final String TYPE_KEY = "type";
    public static final String TIMEZONE_KEY = "timezone";
    public static final String CAMPAIGNS_KEY = "campaigns";
    public static final String EAST_LONGITUDE_KEY = "east_longitude";
    public static final String NORTH_LATITUDE_KEY = "north_latitude";
    public static final String SOUTH_LATITUDE_KEY = "south_latitude";
    public static final String WEST_LONGITUDE_KEY = "west_longitude";
    public static final String PATTERN_KEY = "pattern";
    public static final String TTL_KEY = "ttl";

    public static final String LANGUAGE_CODE_KEY = "language_code";
    public static final String COUNTRY_CODE_KEY = "country_code";


    public static final String LAUNCH_CAMPAIGN_KEY = "launch_campaign";
    public static final String VISIT_KEY = "visit";
    public static final String TRIGGERABLE_CAMPAIGNS_KEY = "triggerable_campaigns";
    public static final String TRACKER_KEY = "tracker";


    public static final String TRIGGERABLE_CAMPAIGNS_SAVE ="triggerable_campaigns_save";
    public static final String TRIGGERABLE_CAMPAIGNS_REVISION_SAVE_PREF ="triggerable_campaigns_revision_save";
    public static final String PUSH_LINKS_SAVE ="push_links_save";
    public static final String PUSH_LINKS_REVISION_SAVE_PREF ="push_links_revision_save";
    public static final String CONFIGURATION_SAVE ="configuration_save";
    public static final String GEOLOCATION_SAVE ="geolocation_save";
    public static final String SLEEP_SAVE ="sleep_save";
    public static final String ASAP_SAVE ="asap_save";
    public static final String HANDSHAKE_SAVE ="handshake_save";
    public static final String APPLICATION_SAVE_PREF ="application_save";
    public static final String DEVICE_SAVE_PREF ="device_save";


    public static final String SLEEP_KEY = "sleep";




    /**
     * Each field stays null when its section is missing from the parsed JSON.
     */
    private String applicationId;
    private String deviceId;
    private String devicePublicId;
    private Configuration configuration;
    private TCampaign launchCampaign;
    private PushLinks pushLinks;
    private TriggerableCampaigns triggerableCampaigns;

    /**
     * Each section is read only when its key is present, so an absent section leaves the matching
     * field null. The method returns null only for a null input. Called with the same data again,
     * it changes the stored counters again.
     */
    public static HandShake newHandShakeFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }
        HandShake handshake = new HandShake();

        // optString gives an empty string when the device object has no id or public_uuid key.
        if(obj.has(DEVICE_KEY)){
            handshake.setDeviceId(obj.optJSONObject(DEVICE_KEY).optString(ID_KEY));
        }
        if(obj.has(DEVICE_KEY)){
            handshake.setDevicePublicId(obj.optJSONObject(DEVICE_KEY).optString(PUBLIC_UUID));
            //Also keep the public id statically in DeviceInfo
            DeviceInfo.setDevicePublicId(obj.optJSONObject(DEVICE_KEY).optString(PUBLIC_UUID));
        }

        // The application id comes from the id key inside the application object, the same key
        // name used for the device id.
        if(obj.has(APPLICATION_KEY)){
            handshake.setApplicationId(obj.optJSONObject(APPLICATION_KEY).optString(ID_KEY));
        }

        // newConfigurationFromJson returns null when the value is not a JSON object, and that null
        // is stored as the configuration.
        if(obj.has(CONFIGURATION_KEY)){
            Configuration configuration =  Configuration.newConfigurationFromJson(obj.optJSONObject(CONFIGURATION_KEY));
            handshake.setConfiguration(configuration);
        }

        // The launch campaign is stored even when null, but its counter is updated and it is saved
        // only when it parsed. The counter is updated before the campaign itself is saved.
        if(obj.has(LAUNCH_CAMPAIGN_KEY)){
            TCampaign launchCampaign =  TCampaign.newTCampaignFromJson(obj.optJSONObject(LAUNCH_CAMPAIGN_KEY));
            handshake.setLaunchCampaign(launchCampaign);
            if(launchCampaign != null) {
                manageCampaignsMaxDisplay(launchCampaign);
                launchCampaign.save();
            }
        }

        // Push links are only parsed and kept on the object; nothing here saves them.
        if(obj.has(PUSH_LINKS_KEY)){
            PushLinks pushLinks =  PushLinks.newPushLinksFromJson(obj.optJSONObject(PUSH_LINKS_KEY));
            handshake.setPushLinks(pushLinks);
        }


        // Each triggerable campaign's counter is updated in list order before the whole set is
        // saved. A missing campaigns array skips the loop, but the wrapper is still saved with its
        // revision.
        if(obj.has(TRIGGERABLE_CAMPAIGNS_KEY)){
            TriggerableCampaigns t =  TriggerableCampaigns.newTriggerableCampaignsFromJson(obj.optJSONObject(TRIGGERABLE_CAMPAIGNS_KEY));
            handshake.setTriggerableCampaigns(t);
            if(t != null) {
                if (t.getCampaigns() != null) {
                    for (TCampaign c : t.getCampaigns()) {
                        manageCampaignsMaxDisplay(c);
                    }
                }
                t.save();
            }
        }

        return handshake;
    }

    /**
     * Example: a stored max of 2 and an incoming 3 give 5; an incoming -1 sets -1; a stored -1
     * with a finite incoming value takes the incoming value. A new counter starts with a count of 0 and the
     * incoming max.
     */
    private static void manageCampaignsMaxDisplay(TCampaign campaign) { //Accumulate the allowed displays; -1 means unlimited

        // Because the counter shares the campaign's id, every handshake that carries the same
        // campaign updates the same counter. Parsing identical data twice adds its maximum twice,
        // for example 2 and then 4.
        CampaignCounter cc = CampaignCounter.findById(CampaignCounter.class, campaign.getId());
        if ( cc == null) {
            cc = CampaignCounter.build(campaign.getId(), 0, campaign.getMaxDisplay());
        } else {
            // An unlimited incoming value replaces any stored finite maximum rather than adding to
            // it.
            if (campaign.getMaxDisplay() == TCampaign.DISPLAY_INFINITE){
                cc.setMaxDisplay(TCampaign.DISPLAY_INFINITE);
            } else {
                cc.setMaxDisplay((cc.getMaxDisplay() == TCampaign.DISPLAY_INFINITE) ? campaign.getMaxDisplay() : cc.getMaxDisplay() + campaign.getMaxDisplay());
            }
        }
        // For an existing counter only the maximum changes and the display count is kept, so
        // displays already shown still count against the new total.
        cc.save();

    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public TCampaign getLaunchCampaign() {
        return launchCampaign;
    }

    public void setLaunchCampaign(TCampaign launchCampaign) {
        this.launchCampaign = launchCampaign;
    }

    public PushLinks getPushLinks() {
        return pushLinks;
    }

    public void setPushLinks(PushLinks pushLinks) {
        this.pushLinks = pushLinks;
    }

    public TriggerableCampaigns getTriggerableCampaigns() {
        return triggerableCampaigns;
    }

    public void setTriggerableCampaigns(TriggerableCampaigns triggerableCampaigns) {
        this.triggerableCampaigns = triggerableCampaigns;
    }

    @Override
    public String toString() {

        // Each nested section prints through its own toString, and a null section prints as the
        // word null.
        String str = "Handshake ";
        str += "\napplicationId=" +applicationId;
        str += "\ndeviceId=" +deviceId;
        str += "\n" +configuration;
        str += "\n" +launchCampaign;
        str += "\n" +triggerableCampaigns;
        str += "\n" +pushLinks;
        //Strip list brackets from the output
        str = str.replace("[","");
        str = str.replace("]","");

        return str ;
    }

    public String getDevicePublicId() {
        return devicePublicId;
    }

    public void setDevicePublicId(String devicePublicId) {
        this.devicePublicId = devicePublicId;
    }


}
