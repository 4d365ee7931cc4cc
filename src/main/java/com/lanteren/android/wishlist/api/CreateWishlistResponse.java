/*
 * Holds a parsed response made of a success flag and a DeviceWishlist, both filled by Gson since
 * the class has no setters.
 */
package com.lanteren.android.wishlist.api;

import com.lanteren.android.wishlist.DeviceWishlist;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CreateWishlistResponse implements Serializable
{
    @SerializedName("success")
    private boolean success;

    @SerializedName("wishlist")
    private DeviceWishlist wishlist;

    public boolean getSuccess()
    {
        return success;
    }

    public DeviceWishlist getWishlist()
    {
        return wishlist;
    }
}
