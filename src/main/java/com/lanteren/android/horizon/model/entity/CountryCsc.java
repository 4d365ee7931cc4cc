/*
 * Pairs a country code with an int csc value; neither has a setter.
 */
package com.lanteren.android.horizon.model.entity;

public class CountryCsc {

    private String code;
    private int csc;

    public CountryCsc() {
    }

    public String getCode() {
        return code;
    }

    public int getCsc() {
        return csc;
    }
}
