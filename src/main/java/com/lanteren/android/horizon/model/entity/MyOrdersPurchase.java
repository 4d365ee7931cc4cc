/*
 * One submitted order, with its id, submission time, commerce items and price info. quantity()
 * totals the units across all items by adding up each item's PriceInfo.quantity().
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrdersPurchase implements Serializable {

    private String id;

    private long submittedDate;

    private ArrayList<CommerceItem> commerceItems;

    private PriceInfo priceInfo;

    public ArrayList<CommerceItem> getCommerceItems() {
        return commerceItems;
    }

    public String getId() {
        return id;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public long getSubmittedDate() {
        return submittedDate;
    }

    /**
     * Items without price info are skipped; for example, items with quantities 1 and 2 plus one
     * with no price info give 3. commerceItems must be non-null.
     */
    public int quantity() {

        int q = 0;

        for (CommerceItem commerceItem : commerceItems) {
            if (commerceItem.getPriceInfo() != null) {
                q += commerceItem.getPriceInfo().quantity();
            }
        }

        return q;
    }
}
