/*
 * Size of a product or variant as one display string from the JSON key value.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductSizeData implements Serializable {

    @SerializedName( value = "value" )
    private String value;

    public String getValue() {
        return value;
    }
}
