/*
 * Flags for which personalization a product supports, read from the short JSON keys hs (hot
 * stamping) and mom (monogram); keys that are absent leave them false.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductPersonalizationData implements Serializable {

    @SerializedName( value = "hs" )
    private boolean isHotStamping;

    @SerializedName( value = "mom" )
    private boolean isMonogram;


    public boolean isHotStamping() {
        return isHotStamping;
    }

    public boolean isMonogram() {
        return isMonogram;
    }
}
