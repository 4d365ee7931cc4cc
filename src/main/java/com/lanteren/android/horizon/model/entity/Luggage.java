/*
 * Models a piece of luggage that may carry a tracking tag (GeoLocModule), and exposes the tag's
 * location, accuracy, devices and notifications through null-safe getters. When no tag is
 * assigned, those getters return null, 0.0 or a new empty list instead of throwing. A luggage can
 * also be built from a tag alone with createFakeLuggage; that marks it with the FAKE id, so equals
 * then compares such entries by their tags. The last-update helpers look up the Hotspot for the
 * tag's last event to give its city and to show the event's date and time in that hotspot's time
 * zone.
 */
package com.lanteren.android.horizon.model.entity;

import android.content.Context;

import com.lanteren.android.horizon.webservices.objects.Device;
import com.lanteren.android.horizon.webservices.objects.GeoLocModule;
import com.lanteren.android.horizon.webservices.objects.NotificationEvent;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Luggage implements Serializable
{
    /**
     * Id marker for a luggage built only from a tag.
     */
    public static final String FAKE = "fake";

    private String Id;

    private String Name;

    private String SKU__c;            //SKU encode in string

    private String SerialNumber;

    private Date LastModifiedDate;

    /**
     * Null until setGeoLogModule is called, and the tag-derived getters check it first.
     */
    private GeoLocModule assignGeoLocModule = null; //Where the Associated Modules object (Tag) is store

    /**
     * Copies name, SKU and last-modified date from the tag, while SerialNumber stays null;
     * geoLocModule must be non-null because its getters are called directly.
     */
    public static Luggage createFakeLuggage(GeoLocModule geoLocModule){

        Luggage luggage = new Luggage();
        luggage.Id = FAKE;
        luggage.Name = geoLocModule.getName();
        luggage.SKU__c = geoLocModule.getSKU__c();

        luggage.LastModifiedDate = geoLocModule.getLastModifiedDate();

        luggage.setGeoLogModule(geoLocModule);


        return luggage;
    }

    @Override
    public boolean equals(Object o) {

        if(o instanceof Luggage){
            Luggage l = (Luggage)o;

            // If only one side is fake, the ids are compared, so "fake" against a real id gives
            // false; both ids must be non-null here.
            if(l.getId().equals(FAKE) && this.getId().equals(FAKE)){
                //Both luggages are fake: they represent just a tag, so we compare their tags
                return l.getGeoLocModule().equals(this.getGeoLocModule());
            }
            else {
                return this.getId().equals(l.getId());
            }
        }
        else{
            return false;
        }
    }

    //GeoModule
    public double getAccuracy() {

        // Without a tag, 0.0f is returned, widened to a double.
        if(assignGeoLocModule!=null)
            return  assignGeoLocModule.getGeoRadiusm__c();
        else
            return 0.0f;
    }

    public ArrayList<Device> getDevices(){

        // Without a tag, a new empty list is returned so callers can iterate without a null check;
        // adding to it changes nothing stored.
        if(assignGeoLocModule!=null)
            return assignGeoLocModule.getDevices();
        else
            return new ArrayList<>();
    }

    /**
     * Gives the city of the Hotspot whose id matches the POI code of the tag's last event, or null
     * if there is no tag, no last event or no matching hotspot.
     */
    public String getLastUpdateLocation(Context context) {

        String lastPoiName = null;

        if(assignGeoLocModule!=null){


            NotificationEvent notificationEvent = assignGeoLocModule.getLastUpdate();

            if(notificationEvent!=null){

                Hotspot hotspot =Hotspot.getFromId(context,notificationEvent.getPoi_code());

                if(hotspot!=null)
                    lastPoiName = hotspot.getCity();

            }
        }

        return lastPoiName;
    }

    /**
     * Gives the last event's date in the locale's short format, or null when there is no tag or
     * last event; a missing hotspot only affects the time zone.
     */
    public String getFormattedLastUpdateDate(Context context){

        String lastPoiName = null;

        if(assignGeoLocModule!=null){


            NotificationEvent notificationEvent = assignGeoLocModule.getLastUpdate();

            if(notificationEvent!=null){

                Hotspot hotspot =Hotspot.getFromId(context,notificationEvent.getPoi_code());
                Date              date = notificationEvent.getEvent_date();

                DateFormat dateCellFormatter = DateFormat.getDateInstance( DateFormat.SHORT );

                // A device whose default country is Japan gets a fixed two-digit year, month and
                // day pattern instead of the locale's short date.
                if (Locale.getDefault().getCountry().equals(Locale.JAPAN.getCountry()))
                   dateCellFormatter = new SimpleDateFormat("yy年MM月dd日");

                // With no matching hotspot, the formatter keeps the device's default time zone.
                if(hotspot!=null)
                    dateCellFormatter.setTimeZone(TimeZone.getTimeZone(hotspot.getZone()));

                return dateCellFormatter.format(date);

            }
        }

        return lastPoiName;
    }

    /**
     * Same lookup as the date helper, but it always uses the locale's short time format, with no
     * per-country pattern.
     */
    public String getFormattedLastUpdateTime(Context context){

        String lastPoiName = null;

        if(assignGeoLocModule!=null){


            NotificationEvent notificationEvent = assignGeoLocModule.getLastUpdate();

            if(notificationEvent!=null){

                Hotspot hotspot =Hotspot.getFromId(context,notificationEvent.getPoi_code());
                Date              date = notificationEvent.getEvent_date();

                DateFormat timeCellFormater = DateFormat.getTimeInstance( DateFormat.SHORT );


                if(hotspot!=null)
                    timeCellFormater.setTimeZone(TimeZone.getTimeZone(hotspot.getZone()));

                return timeCellFormater.format(date);

            }
        }

        return lastPoiName;
    }

    public GeoLocModule getGeoLocModule(){
        return assignGeoLocModule;
    }

    public String getGeoLocModuleId(){

        if(assignGeoLocModule!=null)
            return assignGeoLocModule.getId();
        else
            return null;
    }

    public void setGeoLogModule(GeoLocModule module){

        assignGeoLocModule = module;
    }

    public void setName(String name) {       Name = name; }

    public String getName() { return Name;  }

    public String getId() {     return Id;   }

    public Date getLastModifiedDate() {   return LastModifiedDate; }

    public String getSeralNumber() { return SerialNumber;  }

    public String getSku() {   return SKU__c; }


    public String getLastLocationType(){

        String lastLocType = null;

        if( assignGeoLocModule != null ){

            lastLocType = assignGeoLocModule.getLastLocationType();
        }

        return lastLocType;
    }

    public String getLastLocation(){

        String lastLocation = null;

        if( assignGeoLocModule != null )
            lastLocation = assignGeoLocModule.getLastLocation();

        return lastLocation;
    }


    /**
     * Also returns a new empty list when the tag exists but its notification list is null.
     */
    public ArrayList<NotificationEvent> getNotifications(){

        if( assignGeoLocModule != null && assignGeoLocModule.getNotifications() != null ){
            return assignGeoLocModule.getNotifications();
        }
        else {
            return new ArrayList<>();
        }
    }

    public void removeDevices(){

        if(assignGeoLocModule!=null ){
            assignGeoLocModule.removeDevices();
        }

    }


    /**
     * Folds the six fields in with the multiplier 31, and a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + (Name != null ? Name.hashCode() : 0);
        result = 31 * result + (SKU__c != null ? SKU__c.hashCode() : 0);
        result = 31 * result + (SerialNumber != null ? SerialNumber.hashCode() : 0);
        result = 31 * result + (LastModifiedDate != null ? LastModifiedDate.hashCode() : 0);
        result = 31 * result + (assignGeoLocModule != null ? assignGeoLocModule.hashCode() : 0);
        return result;
    }
}
