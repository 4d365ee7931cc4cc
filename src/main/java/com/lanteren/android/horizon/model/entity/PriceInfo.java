/*
 * Price for an order or item: currency code, amount, tax and per-detail lines whose quantities
 * quantity() adds up.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceInfo implements Serializable {

    private String currencyCode;

    private double amount;

    private double tax;

    private ArrayList<CurrentPriceDetails> currentPriceDetails;

    public double getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getTax() {
        return tax;
    }

    /**
     * Adds getQuantity over currentPriceDetails, so an empty list gives 0; the list must be
     * non-null.
     */
    public int quantity() {

        int q = 0;

        for (CurrentPriceDetails currentPriceDetails : currentPriceDetails) {

            q += currentPriceDetails.getQuantity();
        }

        return q;
    }
}
