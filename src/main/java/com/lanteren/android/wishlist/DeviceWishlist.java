/*
 * Represents a wishlist of type LVBO whose fields map through Gson to the JSON keys id, name,
 * user_id, locale and products. The creation screen fills name, locale and user id before sending
 * it; wishlistId has no setter, so it stays 0 unless set during deserialization, and products is
 * set only by deserialization or setProducts.
 */
package com.lanteren.android.wishlist;

import com.lanteren.android.webservices.data.Product;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeviceWishlist extends AbstractWishlist implements Serializable {

    /*
     * Wishlist id
     */
    @SerializedName(value = "id")
    private int wishlistId;

    /*
     * Wishlist name
     */
    @SerializedName(value = "name")
    private String wishlistName;

    /*
     * User id
     */
    @SerializedName(value = "user_id")
    private String userId;

    /*
     * Locale name (e.g. en_US)
     */
    @SerializedName(value = "locale")
    private String locale;

    /*
     * Products in the wish list
     */
    @SerializedName(value = "products")
    private List<Product> products;


    public String getLocale() {
        return locale;
    }

    public String getUserId() {
        return userId;
    }

    public int getWishlistId() {
        return wishlistId;
    }

    public String getWishlistName() {
        return wishlistName;
    }

    /**
     * LVBO distinguishes this kind from ATGWishlist, which reports ATG.
     */
    public WISHLIST_TYPE getWishlistType() {
        return WISHLIST_TYPE.LVBO;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWishlistName(String wishlistName) {
        this.wishlistName = wishlistName;
    }

    /**
     * Returns the held list itself, or null when no products were ever set.
     */
    public List<Product> getWishlistProducts() {
        return products;
    }

    /**
     * Stores the given list as is, replacing any previous one.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
