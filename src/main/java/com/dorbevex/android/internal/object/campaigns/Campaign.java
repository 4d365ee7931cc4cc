/*
 * Parses server campaign JSON into typed subclasses and evaluates whether a campaign should fire.
 * parseCampaigns visits every value of the payload, and parseCampaign reads the fields all
 * campaigns share. parseCampaign hands the type-specific contents to createOfType, which picks a
 * subclass factory by matching the type string against the CampaignType aliases. The parsed
 * TriggersConfig is then read by matchesTriggers, evaluateConditions, getActions and getGeofences,
 * and most of these fall back to an empty or false result when no triggers were parsed. Only
 * identifier, content and delay travel through a Parcel, and subclasses append their own fields
 * after them.
 */
package com.dorbevex.android.internal.object.campaigns;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorbevex.android.internal.inbox.FollowPushAdapter;
import com.dorbevex.android.internal.object.campaigns.trigger.BooleanLogic;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Action;
import unnamed.Condition;
import unnamed.ConditionsConfig;
import unnamed.DateUtils;
import unnamed.FollowManager;
import unnamed.FollowMessage;
import unnamed.Geofence;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.TriggerGroup;
import unnamed.TriggersConfig;

public class Campaign implements Parcelable, FollowPushAdapter {

    /**
     * Set only through setDatabaseId; parsing leaves it at 0.
     */
    private long databaseId;

    private String identifier;
    private String name;

    private Date startDate;
    private Date endDate;

    private CampaignType type;
    /**
     * The campaign's contents JSON object, stored as a string by parseCampaign.
     */
    private String content;

    /**
     * Set by parseCampaign to whether JsonUtils.hasValue found triggers_conf; it is not a check
     * that the triggers are valid.
     */
    private boolean available;
    private boolean viewed;
    private boolean triggered;
    private boolean canceled;

    private int delay;

    /**
     * The raw campaign object kept by parseCampaign and put on the base follow message; it is not
     * parceled, so it is null on instances rebuilt from a Parcel.
     */
    private JSONObject json;

    private TriggersConfig triggers;

    /**
     * Identity is the identifier alone, so a re-parsed campaign with changed contents equals the
     * old one; hashCode uses the same field so hash collections stay consistent, and both expect
     * identifier to be set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Campaign)) return false;
        Campaign campaign = (Campaign) o;
        return identifier.equals(campaign.identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    public Campaign() {
    }

    /**
     * Each type lists the type strings it accepts; the first is the canonical value returned by
     * getValue and the rest are aliases such as the automated_ forms.
     */
    public enum CampaignType {
        IN_APP("faiatemplate", "automated_faiatemplate"),
        CLASSIC("classic", "automated_classic"),
        RICH("rich", "automated_rich"),
        EVALUATION("evaluation", "automated_evaluation"),
        LOCAL_NOTIFICATION("local_notif");

        private final String[] values;

        CampaignType(String... values) {
            this.values = values;
        }

        public String getValue() {
            return values[0];
        }

        /**
         * Case-insensitive match against every alias, e.g. "AUTOMATED_RICH" matches RICH, while
         * LOCAL_NOTIFICATION accepts only local_notif.
         */
        boolean matchString(String source) {
            boolean finalValue = false;
            for (String compValue : values) {
                finalValue |= compValue.equalsIgnoreCase(source);
            }
            return finalValue;
        }

    }

    /**
     * Dispatches to the factory of the first type whose aliases match. An unknown type is logged
     * and yields null instead of throwing, but the factories themselves may throw JSONException
     * when required keys are missing.
     */
    public static Campaign createOfType(String id, String type, JSONObject json) throws JSONException {
        Campaign message = null;

        if (CampaignType.CLASSIC.matchString(type))
            message = ClassicCampaign.createClassic(id, json);
        else if (CampaignType.EVALUATION.matchString(type))
            message = EvaluationCampaign.createEvaluation(id, json);
        else if (CampaignType.RICH.matchString(type))
            message = RichCampaign.createRich(id, json);
        else if (CampaignType.LOCAL_NOTIFICATION.matchString(type))
            message = LocalNotificationCampaign.createLocalNotification(id, json);
        else if (CampaignType.IN_APP.matchString(type))
            message = InAppCampaign.createInApp(id, json);
        else
            Logger.warn(FollowManager.class.getSimpleName(), "Unknown type : " + type);

        return message;
    }

    /**
     * Treats every value of the payload as a campaign object, whatever its key. Campaigns that
     * parse to null are dropped, but a JSONException from any one of them aborts the whole list.
     */
    public static List<Campaign> parseCampaigns(JSONObject jsonMessage) throws JSONException {
        List<Campaign> campaigns = new ArrayList<>();

        Iterator<String> it = jsonMessage.keys();
        while (it.hasNext()) {
            JSONObject jsonCampaign = jsonMessage.getJSONObject(it.next());
            Campaign campaign = parseCampaign(jsonCampaign);
            if (campaign != null)
                campaigns.add(campaign);
        }
        return campaigns;
    }

    /**
     * Requires type, identifier and name and throws without them. A missing contents object or an
     * unknown type returns null instead.
     */
    public static Campaign parseCampaign(JSONObject jsonCampaign) throws JSONException {
        String type = jsonCampaign.getString("type");
        String identifier = jsonCampaign.getString("identifier");
        JSONObject contents = jsonCampaign.optJSONObject("contents");
        if (contents == null) return null;

        Campaign campaign = Campaign.createOfType(identifier, type, contents);
        if (campaign == null)
            return null;

        // Kept so createFollowMessage can pass on the full campaign, not just its contents.
        campaign.json = jsonCampaign;
        campaign.setName(jsonCampaign.getString("name"));

        // An explicit start_instant takes precedence over start_date; the end date below follows
        // the same rule with end_instant and end_date.
        Date startInstant = jsonCampaign.has("start_instant") ? DateUtils.parseInstant(jsonCampaign.getString("start_instant")) : JsonUtils.parseDate(jsonCampaign, "start_date");
        campaign.setStartDate(startInstant);
        Date endInstant = jsonCampaign.has("end_instant") ? DateUtils.parseInstant(jsonCampaign.getString("end_instant")) : JsonUtils.parseDate(jsonCampaign, "end_date");
        campaign.setEndDate(endInstant);

        campaign.setContent(jsonCampaign.getJSONObject("contents").toString());
        // An absent delay means 0.
        campaign.setDelay(jsonCampaign.optInt("delay", 0));

        // A campaign without triggers_conf is still returned, but it is marked unavailable and
        // keeps null triggers.
        boolean isValidTrigger = JsonUtils.hasValue(jsonCampaign, "triggers_conf");
        if (isValidTrigger) {
            TriggersConfig triggers = TriggersConfig.parse(jsonCampaign.optJSONObject("triggers_conf"));
            campaign.setTriggers(triggers);
        }
        campaign.setAvailable(isValidTrigger);

        return campaign;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    // ================== TRIGGERS ================== //

    public List<Action> getActions() {
        // Flattens the actions of all trigger groups in group order and skips groups whose action
        // list is null; with no triggers the list is empty.
        List<Action> actions = new ArrayList<>();

        if (triggers == null)
            return actions;

        for (TriggerGroup group : triggers.getGroups()) {
            List<Action> triggerActions = group.getActions();
            if (triggerActions != null)
                actions.addAll(triggerActions);
        }

        return actions;
    }

    /**
     * Returns the names of geofences that contain the location, but only for the entered-area
     * event name matched case-insensitively; any other event gives an empty list.
     * Location.distanceTo returns metres, and the distance must be strictly below getRadius(), so
     * a point exactly on the boundary is left out.
     */
    public List<String> getEnteredAreaNames(Location location, String eventName) {
        List<String> areaNames = new ArrayList<>();
        if (location == null)
            return areaNames;

        List<Geofence> geofences = triggers.getGeofenceList();
        if (geofences != null) {
            for (Geofence geofence : geofences) {
                float distance = location.distanceTo(geofence.getLocation());
                if ("FALogNameUserEnteredArea".equalsIgnoreCase(eventName) && distance < geofence.getRadius())
                    areaNames.add(geofence.getName());
            }
        }

        return areaNames;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public void setTriggers(TriggersConfig triggers) {
        this.triggers = triggers;
    }

    void setType(CampaignType type) {
        this.type = type;
    }

    void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Folds each trigger group's result into the logic's neutral starting value with the
     * configured BooleanLogic, using OR when none is set, so an empty group list returns that
     * neutral value. Missing triggers or a null group list mean the campaign never matches.
     * Entered-area names are computed once and shared by every group.
     */
    public boolean matchesTriggers(Location currentLocation, String eventName, int rawOccurrences) {
        if (triggers == null)
            return false;

        List<TriggerGroup> groups = triggers.getGroups();
        if (groups == null)
            return false;

        BooleanLogic logic = triggers.getLogic();
        if (logic == null)
            logic = BooleanLogic.OR;

        boolean finalPass = logic.getNeutral();

        List<String> enteredAreaNames = getEnteredAreaNames(currentLocation, eventName);

        for (TriggerGroup group : groups) {
            boolean groupPass = group.evaluate(enteredAreaNames, rawOccurrences);
            finalPass = logic.process(finalPass, groupPass);
        }
        return finalPass;
    }

    /**
     * Returns a list in the null cases handled here: empty when triggers or the conditions config
     * are absent.
     */
    public List<Condition> getConditions() {
        if (triggers == null)
            return new ArrayList<>();

        final ConditionsConfig conditionsConfig = triggers.getConditionsConfig();

        if (conditionsConfig == null)
            return new ArrayList<>();

        return conditionsConfig.getConditions();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    void setContent(String content) {
        this.content = content;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

    /**
     * Runs the same fold as matchesTriggers over conditions. Absent triggers or an absent config
     * give false, while a config with a null condition list gives its logic's neutral value, with
     * OR used when no logic is set.
     */
    public boolean evaluateConditions() {
        if (triggers == null)
            return false;

        final ConditionsConfig conditionsConfig = triggers.getConditionsConfig();

        if (conditionsConfig == null)
            return false;

        BooleanLogic logic = conditionsConfig.getLogic();
        if (logic == null)
            logic = BooleanLogic.OR;

        boolean finalPass = logic.getNeutral();

        final List<Condition> conditionList = conditionsConfig.getConditions();

        if (conditionList == null)
            return finalPass;

        for (Condition condition : conditionList) {
            boolean conditionPass = condition.isSatisfied();
            finalPass = logic.process(finalPass, conditionPass);
        }
        return finalPass;
    }

    // ================== END TRIGGERS ================== //

    @Override
    public FollowMessage createFollowMessage() {
        // The base message carries only the identifier and the raw JSON; the subclass overrides
        // shown call this first and then add their own fields, type and subtype.
        FollowMessage message = new FollowMessage();
        message.setIdentifier(getIdentifier());
        message.setJson(json);
        return message;
    }

    /**
     * Empty list when no triggers were parsed.
     */
    public List<? extends Geofence> getGeofences() {
        if (triggers == null)
            return new ArrayList<>();

        return triggers.getGeofences();
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only identifier, content and delay, and the Parcel constructor must read them in this
     * order. Subclasses append their fields after calling super; name, dates, flags, triggers and
     * raw JSON are not carried.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.content);
        dest.writeInt(this.delay);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; the subclass Parcel constructors
     * shown call this first.
     */
    Campaign(Parcel in) {
        this.identifier = in.readString();
        this.content = in.readString();
        this.delay = in.readInt();
    }

    public static final Parcelable.Creator<Campaign> CREATOR = new Parcelable.Creator<Campaign>() {
        public Campaign createFromParcel(Parcel source) {
            return new Campaign(source);
        }

        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };

    /**
     * True only when a trigger config exists and reports itself valid, which is stricter than the
     * available flag set at parse time.
     */
    public boolean hasTriggerConfig() {
        return triggers != null && triggers.isValid();
    }

    public Condition getPrimaryCondition() {
        return (triggers != null) ? triggers.getPrimaryCondition() : null;
    }

    public long getDatabaseId() {
        return databaseId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public CampaignType getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getName() {
        return name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getContent() {
        return content;
    }

    public boolean isViewed() {
        return viewed;
    }

    public int getDelay() {
        return delay;
    }

    public TriggersConfig getTriggers() {
        return triggers;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public String toString() {
        return "Campaign{" +
                "databaseId=" + databaseId +
                ", identifier='" + identifier + '\'' +
                ", name='" + name + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", isViewed=" + viewed + '\'' +
                ", isTriggered=" + triggered + '\'' +
                ", isCanceled=" + canceled + '\'' +
                ", delay=" + delay + '\'' +
                '}';
    }

}
