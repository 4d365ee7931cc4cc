package com.fenbenor.pritatix.handshake;

import pritatix.orm.SugarRecord;

import org.json.JSONObject;

/**
 * A trigger of a campaign: the tag pattern that starts it, how long a seen tag counts (ttl) and
 * the delay before the campaign shows.
 */
public class Scenario extends SugarRecord<Scenario> {

    private String pattern;
    private long ttl;
    private int delay;

    public static Scenario newScenarioFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }
        Scenario scenario = new Scenario();
        scenario.id = (long) obj.optInt(HandShake.ID_KEY);
        scenario.pattern = obj.optString(HandShake.PATTERN_KEY);
        scenario.ttl = obj.optLong(HandShake.TTL_KEY);
        scenario.delay = obj.optInt(HandShake.DELAY_KEY);
        return scenario;
    }

    public String getPattern() {
        return pattern;
    }

    public long getTtl() {
        return ttl;
    }

    public int getDelay() {
        return delay;
    }
}
