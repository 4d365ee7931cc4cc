package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;

import unnamed.JsonName;

/**
 * Size holding a single string value.
 */
public class ProductSizeData implements Serializable {

    @JsonName( value = "value" )
    private String value;

    public String getValue() {
        return value;
    }
}
