package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import unnamed.JsonName;

/**
 * Product dimensions are kept as strings, along with their unit and a long description, exactly as
 * received.
 */
public class ProductDetailData implements Serializable {

    @JsonName( value = "dimensionsUnit" )
    private String dimensionsUnit;

    @JsonName( value = "length" )
    private String length;

    @JsonName( value = "width" )
    private String width;

    @JsonName( value = "height" )
    private String height;

    @JsonName( value = "longDescription" )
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
