package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import unnamed.JsonName;

/**
 * Commerce data for a product; the fields are bound by their JSON names.
 */
public class ProductCommerceData implements Serializable {

    @JsonName( value = "currency" )
    private String currency;

    @JsonName( value = "formattedPrice" )
    private String formattedPrice;


    public String getCurrency() {
        return currency;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }
}
