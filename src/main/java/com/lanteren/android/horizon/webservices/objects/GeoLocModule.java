/*
 * Holds one module's fields together with the devices and notification events attached to it, and
 * turns some of them into display strings. Devices accumulate through addDevices and are emptied
 * by removeDevices. getDevices returns an empty list while none has been added. The notification
 * list is replaced as a whole by setNotifications, and its first element alone drives
 * getLastUpdate, getNumberOfTimesOpened and getNumberOfTimesOpenedString. Identity for equals and
 * hashCode rests on Id only, so two modules with the same Id and different devices are equal.
 */
package com.lanteren.android.horizon.webservices.objects;

import android.content.Context;

import com.lanteren.android.R;
import com.lanteren.android.horizon.model.entity.GeoLocLatLon;
import com.lanteren.android.horizon.model.entity.Hotspot;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.lanteren.foundation.logger.LegacyLogger;

/**
 * A GeoLoc module and the devices attached to it.
 */
public class GeoLocModule implements Serializable {

    private static final String TAG = GeoLocModule.class.getSimpleName();

    private String Id;
    private String Name;
    private String ParentId__c;
    private String SKU__c;
    private String GeoQRCode__c;
    private String GeoBatteryLevel__c;
    private double GeoRadiusm__c;

    private String GeoLastPoICode__c;
    private String GeoLastPoIType__c;
    private GeoLocLatLon GeoLastCoordinates__c;
    private Date LastModifiedDate;
    /**
     * Stays null until setNotifications is called. Every reader below checks for both null and an
     * empty list before touching element 0.
     */
    private ArrayList<NotificationEvent> notifications = null;

    // devices are added one by one; the list stays null until the first one is added
    private ArrayList<Device> devices = null;

    public GeoLocModule() {
    }

    /**
     * Adds a device, creating the list on first use.
     *
     * @param d
     *          device to add
     */
    public void addDevices(final Device d) {
        if (this.devices == null) {
            this.devices = new ArrayList<>();
        }
        this.devices.add(d);
    }

    @Override
    public boolean equals(final Object pObject) {
        if (pObject instanceof GeoLocModule) {
            // Equality is by Id only, and so is hashCode; a null Id on the argument throws
            // NullPointerException.
            return ((GeoLocModule) pObject).getId().equals(getId());
        }
        return false;
    }

    /**
     * Do NOT modify the returned ArrayList directly
     *
     * @return the devices
     */
    public ArrayList<Device> getDevices() {
        // When no device was ever added, this returns a new list that is not stored, so anything
        // added to it is lost.
        return this.devices != null ? this.devices : new ArrayList<>();
    }

    public String getGeoBatteryLevel__c() {
        // Null, empty and "0" all display as "-", so a true zero reading cannot be told apart from
        // a missing one.
        if ((this.GeoBatteryLevel__c == null) || this.GeoBatteryLevel__c.equals("")
                || this.GeoBatteryLevel__c.equals("0")) {
            return "-";
        }
        String batteryLevel = this.GeoBatteryLevel__c;
        try {
            // The cast to int truncates, so "87.6" becomes "87". A value such as "abc" fails to
            // parse, is logged, and is returned unchanged.
            batteryLevel = "" + (int) Float.parseFloat(this.GeoBatteryLevel__c);
        } catch (final Exception e) {
            LegacyLogger.INSTANCE.logSafeE(TAG, "getGeoBatteryLevel__c", e);
        }
        return batteryLevel;
    }

    public GeoLocLatLon getGeoLastCoordinates__c() {
        return this.GeoLastCoordinates__c;
    }

    public String getGeoQRCode__c() {
        return this.GeoQRCode__c;
    }

    public double getGeoRadiusm__c() {
        return this.GeoRadiusm__c;
    }

    public String getId() {
        return this.Id;
    }

    public String getLastLocation() {
        return this.GeoLastPoICode__c;
    }

    public String getLastLocationType() {
        return this.GeoLastPoIType__c;
    }

    public Date getLastModifiedDate() {
        return this.LastModifiedDate;
    }

    public NotificationEvent getLastUpdate() {
        // Element 0 is treated as the last update. Returns null when the list is null or empty.
        return this.notifications != null && this.notifications.size() > 0 ? this.notifications.get(0) : null;
    }

    public String getName() {
        return this.Name;
    }

    public ArrayList<NotificationEvent> getNotifications() {
        return this.notifications;
    }

    public int getNumberOfTimesOpened() {
        // -1 signals that no notification is available, as distinct from a real counter of 0.
        final int n = -1;
        if (this.notifications != null && this.notifications.size() > 0) {
            final NotificationEvent ne = this.notifications.get(0);
            return ne.getLight_counter();
        }
        return n;
    }

    public String getNumberOfTimesOpenedString(final Context context) {
        if (this.notifications != null && this.notifications.size() > 0) {
            final NotificationEvent ne = this.notifications.get(0);
            // The hotspot is looked up by the event's poi_code. Only its time zone is used below,
            // and a null result is allowed.
            final Hotspot hotspot = Hotspot.getFromId(context, ne.getPoi_code());

            // A counter of 0 or less gives "-", the same as having no notifications.
            if (ne.getLight_counter() > 0) {
                final Locale current = Locale.getDefault();
                DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
                final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

                // For the JP country, the short date style is replaced by a fixed year-month-day
                // pattern with kanji separators. Other locales keep the platform's short style.
                if (current.getCountry().equals("JP")) {
                    df = new SimpleDateFormat("yy年MM月dd日");
                }
                // Without a hotspot, both formatters keep the device's default time zone, so the
                // shown time is local to the phone rather than to the place.
                if (hotspot != null) {
                    df.setTimeZone(TimeZone.getTimeZone(hotspot.getZone()));
                    timeFormat.setTimeZone(TimeZone.getTimeZone(hotspot.getZone()));
                }
                // The counterInfos resource receives the formatted date and time of
                // last_light_date from the first event, in that order.
                return context.getString(R.string.counterInfos,
                        df.format(this.notifications.get(0).getLast_light_date()),
                        timeFormat.format(this.notifications.get(0).getLast_light_date()));
            }
        }
        return "-";
    }

    public String getParentId__c() {
        return this.ParentId__c;
    }

    public String getSKU__c() {
        return this.SKU__c;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the Id feeds the hash, as only the Id is compared in equals.
        result = prime * result + (this.Id == null ? 0 : this.Id.hashCode());
        return result;
    }

    /**
     * The list is cleared, not nulled, so later calls to getDevices return this same emptied
     * instance.
     */
    public void removeDevices() {
        if (this.devices != null) {
            this.devices.clear();
        }
    }

    public void setNotifications(final ArrayList<NotificationEvent> pNotifications) {
        this.notifications = pNotifications;
    }
}
