/*
 * Builds the configuration section of the handshake: the protocol and domain strings, a list of
 * geolocation strings and the nested Report. HandShake calls the factory only when the
 * configuration key is present. A null input returns null. The Report is built by its own factory
 * from the reports object.
 */
package com.fenbenor.pritatix.handshake;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Configuration {
    private String domain;
    private ArrayList<String> geolocation;
    private String protocol;
    private Report reports;

    public static Configuration newConfigurationFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }

        Configuration configuration = new Configuration();

        // optString gives an empty string for a missing key, so protocol and domain are never null
        // after parsing.
        configuration.setProtocol(obj.optString(HandShake.PROTOCOL_KEY));

        configuration.setDomain(obj.optString(HandShake.DOMAIN_KEY));

        // The geolocation list stays null when the key is absent or not an array. Each element
        // becomes its toString text, so the number 5 becomes "5".
        JSONArray array = obj.optJSONArray(HandShake.GEOLOCATION_KEY);
        if(array!=null){
            ArrayList<String> listString = new ArrayList<String>();
            for(int i=0; i<array.length();i++){
                try {
                    listString.add(array.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            configuration.setGeolocation(listString);
        }

        // A missing reports object makes newReportFromJson return null, so reports may be null
        // while the other fields are set.
        Report report = Report.newReportFromJson(obj.optJSONObject(HandShake.REPORT_KEY));
        configuration.setReports(report);

        return configuration;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public ArrayList<String> getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(ArrayList<String> geolocation) {
        this.geolocation = geolocation;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Report getReports() {
        return reports;
    }

    public void setReports(Report reports) {
        this.reports = reports;
    }

    @Override
    public String toString() {

        // The geolocation list and report print through their own toString, or as null when
        // absent.
        String str = "Configuration ";
        str += "\n.....domain=" +domain;
        str += "\n.....protocol=" +protocol;
        str += "\n....." + geolocation;
        str += "\n....." + reports;

        return str ;
    }
}
