/*
 * General product section: media URLs, marketing color, material, product and care links,
 * description and size. The color is read from the JSON key marketingColor. It is the only field
 * with a setter, so callers can replace it after loading while the rest stay as loaded.
 */
package com.lanteren.android.horizon.model.entity;

import com.lanteren.android.data.net.dto.ProductColorData;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductGeneralData implements Serializable {

    /**
     * Elements are untyped Objects, so their shape depends on the source data.
     */
    private ArrayList<Object> otherMedia;

    private String mainMediaUrl;

    @SerializedName( value = "marketingColor" )
    private ProductColorData color;

    private Material material;

    private String url;

    private String description;

    private String careLink;

    private ProductSizeData size;

    public String getCareLink() {
        return careLink;
    }

    public ProductColorData getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getMainMediaUrl() {
        return mainMediaUrl;
    }

    public Material getMaterial() {
        return material;
    }

    public ArrayList<Object> getOtherMedia() {
        return otherMedia;
    }

    public ProductSizeData getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setColor(ProductColorData color) {
        this.color = color;
    }
}
