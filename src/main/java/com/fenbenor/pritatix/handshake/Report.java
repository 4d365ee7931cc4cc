/*
 * Holds the reporting settings from the configuration's reports object: a long interval, a minimum
 * item count and a list of asap strings. Configuration calls the factory and stores the result,
 * which is null when the object is missing. toString prints the settings under their JSON key
 * names, leaving out asap when it is absent.
 */
package com.fenbenor.pritatix.handshake;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Report {
    private long interval;
    private int min_items;
    private List<String> asap;

    public static Report newReportFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }

        Report report = new Report();
        // optLong and optInt give 0 for a missing or non-numeric value, so both settings read 0
        // when the server leaves them out.
        report.setInterval(obj.optLong(HandShake.INTERVAL_KEY));
        report.setMin_items(obj.optInt(HandShake.MIN_ITEMS_KEY));


        // The asap list stays null when the key is absent or not an array. Each element is kept as
        // its toString text, so 3 becomes "3".
        JSONArray array = obj.optJSONArray(HandShake.ASAP_KEY);
        if(array!=null){
            ArrayList<String> listString = new ArrayList<String>();
            for(int i=0; i<array.length();i++){
                try {
                    listString.add(array.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            report.setAsap(listString);
        }


        return report;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getMin_items() {
        return min_items;
    }

    public void setMin_items(int min_items) {
        this.min_items = min_items;
    }

    public List<String> getAsap() {
        return asap;
    }

    public void setAsap(List<String> asap) {
        this.asap = asap;
    }

    @Override
    public String toString() {

        String str = "Report";
        str += "\n.........." + HandShake.INTERVAL_KEY + "=" +interval;
        str += "\n.........." + HandShake.MIN_ITEMS_KEY + "=" +min_items;
        if(asap != null) {
            str += "\n.........." + HandShake.ASAP_KEY + "=" + Arrays.toString(asap.toArray());
        }

        return str ;

    }
}
