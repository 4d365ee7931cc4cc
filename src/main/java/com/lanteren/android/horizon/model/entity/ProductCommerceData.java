/*
 * Commerce part of a product: a currency and a price string already formatted for display, read
 * from the JSON keys currency and formattedPrice.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductCommerceData implements Serializable {

    @SerializedName( value = "currency" )
    private String currency;

    @SerializedName( value = "formattedPrice" )
    private String formattedPrice;


    public String getCurrency() {
        return currency;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }
}
