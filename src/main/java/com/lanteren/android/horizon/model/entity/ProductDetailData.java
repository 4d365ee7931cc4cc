/*
 * Product detail section: a long description plus length, width and height that share one unit,
 * each read from the JSON key of the same name.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductDetailData implements Serializable {

    @SerializedName( value = "dimensionsUnit" )
    private String dimensionsUnit;

    /**
     * Dimensions are kept as strings, so any numeric use must parse them; dimensionsUnit names
     * their unit.
     */
    @SerializedName( value = "length" )
    private String length;

    @SerializedName( value = "width" )
    private String width;

    @SerializedName( value = "height" )
    private String height;

    @SerializedName( value = "longDescription" )
    private String longDescription;

    public String getDimensionsUnit() {
        return dimensionsUnit;
    }

    public String getHeight() {
        return height;
    }

    public String getLength() {
        return length;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getWidth() {
        return width;
    }
}
