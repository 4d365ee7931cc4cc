package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import unnamed.JsonName;

/**
 * Personalization flags, read from the short JSON keys "hs" and "mom"; an absent key leaves the
 * flag false.
 */
public class ProductPersonalizationData implements Serializable {

    @JsonName( value = "hs" )
    private boolean isHotStamping;

    @JsonName( value = "mom" )
    private boolean isMonogram;


    public boolean isHotStamping() {
        return isHotStamping;
    }

    public boolean isMonogram() {
        return isMonogram;
    }
}
