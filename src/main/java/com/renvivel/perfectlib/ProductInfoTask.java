/*
 * Builds one ProductInfo and stores it in a shared concurrent map. run() wraps the captured Sku2
 * entry in a new Sku and asks the SkuHandler to create product info for the beauty mode and key,
 * passing forceUpdate, then puts the result under the same key. Both caseIndex branches do
 * identical work. Because the map is a ConcurrentHashMap, several of these tasks can fill it from
 * different threads, and a later task with the same key replaces the earlier value.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.concurrent.ConcurrentHashMap;

public final class ProductInfoTask implements Runnable {
    public final int caseIndex;
    public final SkuHandler handler;
    public final ConcurrentHashMap infoMap;
    public final String key;
    public final BeautyMode beautyMode;
    public final Sku2 skuEntry;
    public final boolean forceUpdate;

    public ProductInfoTask(SkuHandler handler, ConcurrentHashMap infoMap, String key, BeautyMode beautyMode, Sku2 skuEntry, boolean forceUpdate, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.infoMap = infoMap;
        this.key = key;
        this.beautyMode = beautyMode;
        this.skuEntry = skuEntry;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case 0: {
                ProductInfo productInfo = handler.createProductInfo(beautyMode, key, new Sku(skuEntry), forceUpdate);

                // ConcurrentHashMap rejects null values, so a null ProductInfo would throw
                // NullPointerException here.
                infoMap.put(key, productInfo);
                return;
            }
            default: {
                ProductInfo productInfo = handler.createProductInfo(beautyMode, key, new Sku(skuEntry), forceUpdate);

                infoMap.put(key, productInfo);
                return;
            }
        }
    }
}
