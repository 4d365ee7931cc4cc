package com.zenberix.insidewebsdkandroid.models;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart the chat sees: its lines by SKU, total, currency and order id. update marks a change
 * not yet sent; complete marks a placed order.
 */
public class InsideCart {
    public final LinkedHashMap<String, InsideCartItem> itemMap = new LinkedHashMap<>();
    public String orderId;
    public String currency;
    public BigDecimal orderTotal;
    public boolean complete;
    public boolean update;

    public InsideCart(String orderId, String currency) {
        this.orderId = orderId;
        this.currency = currency;
    }

    public JSONObject getJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (orderId != null) json.put("orderId", orderId);
        if (orderTotal != null) json.put("orderTotal", orderTotal.toString());
        if (currency != null) json.put("currency", currency);
        json.put("complete", complete);
        return json;
    }
}
