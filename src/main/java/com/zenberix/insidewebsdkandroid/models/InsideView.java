/*
 * Holds one immutable page view and serialises it for trackView. type is written as its lower-case
 * string value, price as its decimal string, and customData as an object nested under the key
 * data.
 */
package com.zenberix.insidewebsdkandroid.models;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page the user is on, as sent to the chat script's trackView. The client adds the tags and
 * the push token itself.
 */
public class InsideView {
    public final InsideViewType type;
    public final String name;
    public final String currency;
    public final String category;
    public final String id;
    public final BigDecimal price;
    public final String quantity;
    public final HashMap<?, ?> customData;
    /**
     * getJSON never reads this list.
     */
    public final List<String> tags;

    public InsideView(InsideViewType type, String name, String currency, String category, String id,
                      BigDecimal price, String quantity, HashMap<?, ?> customData, List<String> tags) {
        this.type = type;
        this.name = name;
        this.currency = currency;
        this.category = category;
        this.id = id;
        this.price = price;
        this.quantity = quantity;
        this.customData = customData;
        this.tags = tags;
    }

    /**
     * Optional fields are skipped when null, but name is always put, and JSONObject.put with null
     * drops the key. For example, a Product view named Shoe with price 12.50 and nothing else
     * gives type "product", name "Shoe" and price "12.50".
     */
    public JSONObject getJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type.value);
        json.put("name", name);
        if (currency != null) json.put("currency", currency);
        if (category != null) json.put("category", category);
        if (id != null) json.put("id", id);
        if (price != null) json.put("price", price.toString());
        if (quantity != null) json.put("quantity", quantity);
        if (customData != null) json.put("data", new JSONObject(customData));
        return json;
    }
}
