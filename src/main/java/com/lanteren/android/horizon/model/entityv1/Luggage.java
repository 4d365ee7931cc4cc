/*
 * Holds one piece of luggage with its linked device entries. Its values are fixed in the
 * constructor and exposed only through getters. The SerializedName annotations map the snake_case
 * JSON keys serial_number, date_added and track_trace onto the camel-case fields.
 */
package com.lanteren.android.horizon.model.entityv1;

import com.lanteren.android.horizon.model.entity.DeviceLuggage;
import com.lanteren.android.horizon.model.entity.TrackTrace;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Luggage {
    /**
     * Starts as an empty list, but the constructor replaces it with whatever list is passed,
     * including null.
     */
    private List<DeviceLuggage> devices = new ArrayList<>();


    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<DeviceLuggage> getDeviceLuggage() {

        return devices;
    }

    public Luggage(final int id, final String name, final String serialNumber, final String dateAdded,
			final boolean status, final TrackTrace trackTrace,final List<DeviceLuggage> devices) {
		super();
		this.id = id;
		this.name = name;
		this.serialNumber = serialNumber;
		this.dateAdded = dateAdded;
		this.status = status;
		this.trackTrace = trackTrace;

        this.devices=devices;
	}
    private final int id;
    private final String name;
    @SerializedName("serial_number")
    private final String serialNumber;
    @SerializedName("date_added")
    private final String dateAdded;

    /**
     * A plain boolean read through isStatus, so it is false when never set.
     */
    private final boolean status;
    @SerializedName("track_trace")
    private final TrackTrace trackTrace;

    public String getDateAdded() {
        return dateAdded;
    }
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getSerialNumber() {
        return serialNumber;
    }
    public TrackTrace getTrackTrace() {
        return trackTrace;
    }
    public boolean isStatus() {
        return status;
    }

}
