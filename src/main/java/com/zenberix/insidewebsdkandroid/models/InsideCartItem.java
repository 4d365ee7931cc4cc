/*
 * Holds one immutable cart line and converts it to the JSON object the chat script expects, using
 * the short keys qty and img.
 */
package com.zenberix.insidewebsdkandroid.models;

import java.math.BigDecimal;
import org.json.JSONException;
import org.json.JSONObject;

/** One cart line, sent to the chat script's addItem. */
public class InsideCartItem {
    public final String sku;
    public final String name;
    public final BigDecimal price;
    public final int quantity;
    public final String category;
    public final String imageUrl;

    public InsideCartItem(String sku, String name, BigDecimal price, int quantity, String category, String imageUrl) {
        this.sku = sku;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.category = category;
        this.imageUrl = imageUrl;
    }

    /**
     * The price is written with BigDecimal.toString, so 9.50 stays "9.50". category and img are
     * left out when null. A null sku or name drops its key, because JSONObject.put removes a key
     * whose value is null.
     */
    public JSONObject getJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sku", sku);
        json.put("name", name);
        json.put("price", price.toString());
        json.put("qty", quantity);
        if (category != null) json.put("category", category);
        if (imageUrl != null) json.put("img", imageUrl);
        return json;
    }
}
