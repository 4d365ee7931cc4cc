/*
 * Only reflection-based deserialisation can fill these coordinates, since no setter or constructor
 * writes the private fields. Left unset, both stay 0.0.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

/**
 * The last coordinates a GeoLoc module reported.
 */
public class GeoLocLatLon implements Serializable {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }
}
