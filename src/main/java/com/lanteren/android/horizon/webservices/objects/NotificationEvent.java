/*
 * Read-only record of one notification event: its type, poi_code, event date, battery level, light
 * counter and the date of the last light.
 */
package com.lanteren.android.horizon.webservices.objects;

import java.io.Serializable;
import java.util.Date;

public class NotificationEvent implements Serializable {

    /**
     * Known values for type. Nothing in this class checks type against them.
     */
    public static final String TYPE_BATTERY = "battery";
    public static final String TYPE_FIRST = "first";
    public static final String TYPE_LOCATION = "location";
    public static final String TYPE_OPENED = "opened";
    private String type;
    private String poi_code;
    private Date event_date;
    private int battery_level;
    private int light_counter;
    private Date last_light_date;

    public int getBattery_level() {
        return battery_level;
    }

    public Date getEvent_date() {
        return event_date;
    }

    public Date getLast_light_date() {
        return last_light_date;
    }

    /**
     * Package-private, so only classes in this package, such as GeoLocModule for its opened count,
     * can read the counter.
     */
    int getLight_counter() {
        return light_counter;
    }

    public String getPoi_code() {
        return poi_code;
    }

    public String getType() {
        return type;
    }
}
