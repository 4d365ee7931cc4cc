/*
 * Provides two mapping steps for the skincare and SKU sync flow, chosen by which apply overload is
 * called and, for the one-argument form, by kind. The one-argument apply either passes a list
 * through after a cancellation check or wraps a SKU download component in a single that runs
 * SkuDownloadCallable on FileDownloader.skuLookScheduler. The three-argument apply combines the
 * base-URL, products and skincare-features responses: it records the inventory-check flag and the
 * raw products JSON in preferences, then returns the base URLs.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.BaseUrlsResponse;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductsResponse;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.SkincareFeaturesResponse;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.gson.JsonElement;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.List;
import java.util.Objects;

public final class SkinCareSyncMapper implements Function3, Function {
    // Selects which mapping this instance performs.
    public final int kind;
    public final DownloadTaskCancelable cancelable;

    public SkinCareSyncMapper(DownloadTaskCancelable downloadTaskCancelable, int kind) {
        this.kind = kind;
        this.cancelable = downloadTaskCancelable;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
        switch (i) {
            // Kind 1 returns the list unchanged once throwIfCanceled has returned.
            case 1:
                List list = (List) obj;
                downloadTaskCancelable.throwIfCanceled();
                return list;
            // Kind 2 and the default differ only in the last SkuDownloadCallable argument: kind 2
            // passes 0, and every other kind, including 0, passes 1.
            case 2:
                return new io.reactivex.internal.operators.single.SingleFromCallable<>(new SkuDownloadCallable(downloadTaskCancelable, (SkuDataForProtocol.DownloadComponent) obj, 0)).subscribeOn(FileDownloader.skuLookScheduler);
            default:
                return new io.reactivex.internal.operators.single.SingleFromCallable<>(new SkuDownloadCallable(downloadTaskCancelable, (SkuDataForProtocol.DownloadComponent) obj, 1)).subscribeOn(FileDownloader.skuLookScheduler);
        }
    }

    public BaseUrlsResponse apply(Object obj, Object obj2, Object obj3) {
        JsonElement products;
        String str;
        RequestTask.Response response = (RequestTask.Response) obj;
        RequestTask.Response response2 = (RequestTask.Response) obj2;
        RequestTask.Response response3 = (RequestTask.Response) obj3;
        this.cancelable.throwIfCanceled();
        ProductsResponse productsResponse = (ProductsResponse) response2.getResult();
        Objects.requireNonNull(productsResponse);
        ProductsResponse.ProductsResult productsResult = productsResponse.result;
        // When the products result or its products element is missing, str stays null, and null is
        // what gets stored as RECOMMENDATION_EXTRA_INFO.
        if (productsResult != null && (products = productsResult.products) != null) {
            str = products.toString();
        } else {
            str = null;
        }
        SkincareFeaturesResponse.SkincareFeatures skincareFeatures = ((SkincareFeaturesResponse) response3.getResult()).result;
        // The logged flag compares case-insensitively: a CheckInventory of "TRUE" logs true, while
        // a null features object, an empty value or "yes" logs false.
        Log.println(3, "SkinCare3RecommendationHandler", "[syncServerInternal] Check inventory status : ".concat((skincareFeatures != null && "true".equalsIgnoreCase(skincareFeatures.CheckInventory)) ? "true" : "false"));
        BasicPreferences basicPreferences = new BasicPreferences(DatabaseSharedPreferences.get("SkinCare3Preferences"));
        // The stored flag keeps the raw server text, so "TRUE" is saved as "TRUE"; only a missing
        // or empty value is replaced by "false".
        if (skincareFeatures != null && !TextUtils.isEmpty(skincareFeatures.CheckInventory)) {
            basicPreferences.edit().putString("FEATURE_CHECK_INVENTORY", skincareFeatures.CheckInventory).commit();
        } else {
            basicPreferences.edit().putString("FEATURE_CHECK_INVENTORY", "false").commit();
        }
        SkinCare3RecommendationHandler.Preferences.store.edit().putString("RECOMMENDATION_EXTRA_INFO", str).commit();
        // The base-URL result is checked last, so a null here throws only after both preference
        // writes have committed.
        BaseUrlsResponse baseUrlsResponse = (BaseUrlsResponse) response.getResult();
        Objects.requireNonNull(baseUrlsResponse);
        return baseUrlsResponse;
    }
}
