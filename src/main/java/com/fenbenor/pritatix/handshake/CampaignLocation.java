/*
 * Reads one rectangular geographic area of a campaign from JSON into four long bounds. TCampaign
 * calls the factory once per entry of its locations array and keeps only the non-null results,
 * which is why a null input returns null.
 */
package com.fenbenor.pritatix.handshake;

import pritatix.orm.SugarRecord;

import org.json.JSONObject;

public class CampaignLocation extends SugarRecord<CampaignLocation> {

    private long westLatitude;
    private long eastLongitude;
    private long northLatitude;
    private long southLatitude;

    public static CampaignLocation newCampaignLocationFromJson( JSONObject obj){
        if(obj == null){
            return null;
        }
        CampaignLocation location = new CampaignLocation();

        // optLong gives 0 for a missing key and truncates a fractional number, so 48.85 is stored
        // as 48 and an absent bound is 0.
        location.setEastLongitude(obj.optLong(HandShake.EAST_LONGITUDE_KEY));
        location.setNorthLatitude(obj.optLong(HandShake.NORTH_LATITUDE_KEY));
        location.setSouthLatitude(obj.optLong(HandShake.SOUTH_LATITUDE_KEY));
        location.setWestLatitude(obj.optLong(HandShake.WEST_LONGITUDE_KEY));

        return location;
    }

    public long getWestLatitude() {
        return westLatitude;
    }

    public void setWestLatitude(long westLatitude) {
        this.westLatitude = westLatitude;
    }

    public long getEastLongitude() {
        return eastLongitude;
    }

    public void setEastLongitude(long eastLongitude) {
        this.eastLongitude = eastLongitude;
    }

    public long getNorthLatitude() {
        return northLatitude;
    }

    public void setNorthLatitude(long northLatitude) {
        this.northLatitude = northLatitude;
    }

    public long getSouthLatitude() {
        return southLatitude;
    }

    public void setSouthLatitude(long southLatitude) {
        this.southLatitude = southLatitude;
    }
}
