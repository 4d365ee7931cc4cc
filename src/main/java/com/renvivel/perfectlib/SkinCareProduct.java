package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3Product;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.SkuQuantityResponse;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Represent a SkinCare product.
 */
@Keep
@KeepPublicClassMembers
public final class SkinCareProduct {

    private static final String TAG = "SkinCareProduct";
    private static final int DEBUG = 3;

    public final String brandName;
    public final String productName;
    public final String imageUrl;
    public final String skuType;
    public final String productId;
    public final String actionUrl;
    public final ImmutableList<SkinCareProduct> products;
    public final String upc;
    public final String customerInfo;

    /**
     * All string fields go through Strings.b when set; getters return the stored values without
     * further handling.
     */
    public SkinCareProduct(SkinCare3Product skinCare3Product, List<SkinCareProduct> products,
                    boolean useUPCAsProductId, Configuration.ImageSource imageSource) {
        final SkinCare3Product.ProductInfo2 parsed = skinCare3Product.getParsedPayload();
        final String parsedProductName = parsed.productName;
        // reading Nulls.ZERO initializes the Nulls class; the value is not used
        int init = Nulls.ZERO;
        productName = Strings.nullToEmpty(parsedProductName);
        imageUrl = DownloadImageHelper.resolveImageUrl(imageSource, parsed.imageUrl);
        // With useUPCAsProductId set, productId holds the UPC and matches upc, so lookups keyed by
        // product id then expect UPCs.
        productId = Strings.nullToEmpty(useUPCAsProductId ? parsed.upc : parsed.productId);
        actionUrl = Strings.nullToEmpty(parsed.detailUrl);
        skuType = Strings.nullToEmpty(parsed.productType);
        brandName = Strings.nullToEmpty(parsed.brandName);
        // The nested product list is copied into an immutable list, so later changes to the
        // caller's list are not seen.
        this.products = ImmutableList.copyOf(products);
        // A missing custom info becomes an empty string; otherwise the JSON value's toString text
        // is stored.
        customerInfo = Strings.nullToEmpty((parsed.customInfo == null) ? "" : parsed.customInfo.toString());
        upc = Strings.nullToEmpty(parsed.upc);
    }

    /*
     * =================================
     * public APIs
     * =================================
     */

    /**
     * Query the inventory for given products.
     * @param ids the ids, can't be null
     * @param getInventoryCallback the callback to get the inventory, can't be null
     */
    public static void getInventory(
            List<String> ids,
            GetInventoryCallback getInventoryCallback) {
        Objects.requireNonNull(ids, "ids can't be null");
        Objects.requireNonNull(getInventoryCallback, "getInventoryCallback can't be null");
        // The ids are copied first, so later changes to the caller's list do not affect the query
        // or the grouping.
        final ImmutableList<String> inputIds = ImmutableList.copyOf(ids);

        Log.println(DEBUG, TAG, "[getInventory] start");

        // wrap the getInventoryCallback as proxy
        final GetInventoryCallback interfaceProtectedCallback =
                (GetInventoryCallback) Proxies.newProxy(GetInventoryCallback.class, getInventoryCallback);

        // The ids are split into chunks of at most 50 before querying, so 120 ids become three
        // requests of 50, 50 and 20.
        final ObservableFromIterable idChunks = (ObservableFromIterable) Observable.fromIterable(Lists.partition(inputIds, 50));
        // Each chunk is mapped to a query by selector 3; the false flag is passed through to the
        // operator unchanged.
        final io.reactivex.internal.operators.observable.ObservableFlatMapSingle queried =
                new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(idChunks,
                        new SkuRxFunctions(3), false);
        // Selector 4 converts each chunk's response before the results are merged.
        final ObservableMap converted = new ObservableMap<>(queried, new SkuRxFunctions(4));
        final Function identity = Functions.identity();
        // Results from all chunks are gathered into one ConcurrentHashMap by selector 5, so the
        // accumulator tolerates chunks finishing on different threads.
        final Single collected =
                new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(converted, identity)
                        .collectInto(new ConcurrentHashMap<>(), new SkuRxFunctions(5));
        // Grouping is keyed by the original id list, so the final result follows the caller's ids
        // rather than the order in which responses arrive.
        final GroupBySkuFunction groupBySku = new GroupBySkuFunction(0, inputIds);
        // The callback runs on the Android main thread, so onSuccess and onFailure may touch UI
        // directly.
        final Single single = new io.reactivex.internal.operators.single.SingleFlatMap<>(collected,
                groupBySku).observeOn(AndroidSchedulers.mainThread());
        // Selector 0 handles success and selector 1 handles failure; both forward to the proxied
        // callback.
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new SkinCareInventoryConsumer(interfaceProtectedCallback, 0),
                new SkinCareInventoryConsumer(interfaceProtectedCallback, 1));
        single.subscribeWith(observer);
        // The observer is registered with the library-wide disposables so the pending query can be
        // disposed along with the rest of the library's work.
        PerfectLib.disposables.add(observer);
    }

    /**
     * Public POJO for Inventory information
     */
    @KeepPublicClassMembers
    @Keep
    public static final class Inventory {
        public final String id;
        public final int quantity;

        /**
         * The id and quantity are copied from the server's SKU quantity record as they are.
         */
        public Inventory(SkuQuantityResponse.SkuQuantity skuQuantity) {
            id = skuQuantity.skuId;
            quantity = skuQuantity.qty;
        }

        public String getId() {
            return id;
        }

        public int getQuantity() {
            return quantity;
        }

    }

    /**
     * Interface definition for a callback to be invoked when get SKU inventory.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetInventoryCallback {

        /**
         * Can't get the SKU inventories successfully.
         */
        void onFailure(Throwable t);

        /**
         * Get the SKU inventories successfully.
         */
        void onSuccess(List<Inventory> inventoryList);
    }

    /*
     * =================================
     * getters
     * =================================
     */

    /**
     * Get product ID.
     * @return The product ID.
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Get product name
     * @return The product name.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Get product image URL
     * @return The image url.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Get action URL
     * @return The action url.
     */
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * Get brand name
     * @return The brand name.
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * Get SKU type
     * @return The SKU type.
     */
    public String getSkuType() {
        return skuType;
    }

    /**
     * Get product UPC
     * @return The product UPC
     */
    public String getUpc() {
        return upc;
    }

    /**
     * Get products
     * @return The nested products list.
     */
    public List<SkinCareProduct> getProducts() {
        return products;
    }

    /**
     * Return the custom information as a JSON string.
     * @return The customer infomation.
     */
    public String getCustomerInfo() {
        return customerInfo;
    }
}
