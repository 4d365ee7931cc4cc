/*
 * Holds one tracking record: an integer id, a serial and a sku fixed at construction, plus a
 * luggage id. Only the luggage id can change afterwards, through its setter, and all four fields
 * are serialized.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

public class TrackTrace implements Serializable{

    private final String serial;

    private final String sku;

    private final int id;

    private int idLuggage;

    public TrackTrace(int id, String serial, String sku, int idLuggage) {
        this.id = id;
        this.serial = serial;
        this.sku = sku;
        this.idLuggage = idLuggage;

    }

    public int getId() {
        return id;
    }

    public int getIdLuggage() {
        return idLuggage;
    }

    public String getSerial() {
        return serial;
    }

    public String getSku() {
        return sku;
    }

    public void setIdLuggage(int idLuggage) {
        this.idLuggage = idLuggage;
    }
}
