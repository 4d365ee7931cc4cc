package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

/**
 * Opening and closing time of a client service centre for one day of the week.
 */
public class HourCsc implements Serializable {

    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
