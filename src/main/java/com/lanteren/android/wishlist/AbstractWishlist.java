/*
 * Defines the accessors every wishlist offers (locale, user id, id, name) and a type tag telling
 * the ATG and LVBO kinds apart.
 */
package com.lanteren.android.wishlist;

import java.io.Serializable;

public abstract class AbstractWishlist implements Serializable {

    public abstract String getLocale();

    public abstract String getUserId();

    public abstract int getWishlistId();

    public abstract String getWishlistName();

    public abstract WISHLIST_TYPE getWishlistType();

    public abstract void setLocale(String locale);

    public abstract void setUserId(String userId);

    public abstract void setWishlistName(String wishlistName);


    /**
     * ATGWishlist reports ATG and DeviceWishlist reports LVBO.
     */
    public enum WISHLIST_TYPE {
        ATG,
        LVBO,
    }

}
