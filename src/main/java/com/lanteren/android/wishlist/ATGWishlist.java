/*
 * Holds a wishlist built from online items, where only the user id is stored; locale, name and id
 * return fixed values, and their setters do nothing. Callers first hand in the item list with
 * setAtgWishlsitItems, then pass fetched product records to setAtgProductInfo, which gives each
 * matching item its ProductData and so triggers that item's Product build. getWishlistSkus derives
 * the SKU list from the items and caches it, so it reflects the items present on the first call
 * that finds them non-empty.
 */
package com.lanteren.android.wishlist;

import android.content.Context;

import com.lanteren.android.R;
import com.lanteren.android.horizon.model.entity.ProductData;
import com.lanteren.android.horizon.webservices.dto.ProductDataDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ATGWishlist extends AbstractWishlist implements Serializable {

    private ArrayList<String> skus = new ArrayList<>();

    private String userId;

    private ArrayList<AtgWishlistItem> onlineWishlistItems = new ArrayList<>();

    @Override
    public String getLocale() {
        return "";
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public int getWishlistId() {
        // -1 is returned as the id for every instance of this type.
        return -1;
    }

    @Override
    public String getWishlistName() {
        return "";
    }

    /**
     * The display name comes from a string resource, while the no-argument getWishlistName always
     * returns "".
     */
    public String getWishlistName(Context context) {
        return context.getString(R.string.my_wishlist);
    }

    @Override
    public WISHLIST_TYPE getWishlistType() {
        return WISHLIST_TYPE.ATG;
    }

    /**
     * For each fetched record, scans the items and stops at the first one with an equal SKU, so if
     * two items share a SKU only the first gets the data, and records with no matching item are
     * ignored.
     */
    public void setAtgProductInfo(ProductDataDTO productDataDTO) {
        List<ProductData> productDatas = productDataDTO.getContent();
        for (ProductData productData : productDatas) {
            for (AtgWishlistItem product : onlineWishlistItems) {
                if (productData.getSkuId().equals(product.getSkuId())) {
                    product.setProductData(productData);
                    break;
                }
            }
        }
    }

    public void setAtgWishlsitItems(ArrayList<AtgWishlistItem> onlineWishlistItems) {
        this.onlineWishlistItems = onlineWishlistItems;
    }

    public ArrayList<AtgWishlistItem> getAtgWishlsitItems() {
        return this.onlineWishlistItems;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setWishlistName(String wishlistName) {

    }

    @Override
    public void setLocale(String locale) {

    }

    /**
     * Rebuilds only when the cache is null or empty, so once filled it is kept even if
     * setAtgWishlsitItems later replaces the items; with no items it stays empty and is rebuilt on
     * each call.
     */
    public ArrayList<String> getWishlistSkus() {
        if (skus == null || skus.isEmpty()) {
            skus = new ArrayList<>();
            for (AtgWishlistItem atgWishlistItem : onlineWishlistItems) {
                skus.add(atgWishlistItem.getSkuId());
            }
        }
        return skus;
    }
}
