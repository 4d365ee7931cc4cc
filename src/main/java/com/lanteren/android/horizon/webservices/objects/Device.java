/*
 * Read-only device record with getters only and no setters, serializable, whose natural order
 * sorts devices by model.
 */
package com.lanteren.android.horizon.webservices.objects;

import java.io.Serializable;
import java.util.Date;

public class Device implements Serializable, Comparable<Device> {

    private Date date;
    private String device_type;
    private String pritatix_id;
    private int id;
    private String model;
    private boolean notified_battery;
    private boolean notified_location;
    private String push_token;
    private String module_id;

    public Device() {
    }

    @Override
    public int compareTo(final Device pDevice) {
        // Ordering uses String.compareTo, so it is case-sensitive and lexicographic: "Z1" sorts
        // before "a1". Both this device's and the argument's model must be non-null, or the call
        // throws NullPointerException.
        return this.getModel().compareTo(pDevice.getModel());
    }

    public Date getDate() {
        return date;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getPritatix_id() {
        return pritatix_id;
    }

    public int getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getPush_token() {
        return push_token;
    }

    public boolean isNotified_battery() {
        return notified_battery;
    }

    public boolean isNotified_location() {
        return notified_location;
    }
}
