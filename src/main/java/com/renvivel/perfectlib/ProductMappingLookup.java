/*
 * Resolves an id mapping row from a shade id (kind 0) or a product id (any other kind) on a worker
 * thread. Each lookup tries ProductMappingDatabase first, then falls back to
 * SkuAndShadeIdMappingDatabase, and if both miss either throws ProductMappingFailedException or
 * returns IdRow.EMPTY depending on throwIfNotFound.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ProductMappingFailedException;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.google.common.base.Optional;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ProductMappingLookup implements Callable {
    public final int kind;
    public final String key;
    public final boolean throwIfNotFound;

    public ProductMappingLookup(String key, boolean throwIfNotFound, int kind) {
        this.kind = kind;
        this.key = key;
        this.throwIfNotFound = throwIfNotFound;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    // Database queries follow, so the call must come from a worker thread; this
                    // assertion runs before the key is even validated.
                    Threads.assertWorkerThread();
                    String shadeId = this.key;
                    // TextUtils.isEmpty is true for null as well as for an empty string, so a null
                    // key also ends here and the requireNonNull below is never reached with null.
                    if (TextUtils.isEmpty(shadeId)) {
                        throw new ProductMappingFailedException("shadeId is empty");
                    }
                    ProductMappingDatabase productMappingDb = ProductMappingDatabase.getInstance();
                    Objects.requireNonNull(shadeId, "shadetId can't be null");
                    Optional optionalFindFirst = productMappingDb.findFirst("shadetId=?", new String[]{shadeId});
                    if (!optionalFindFirst.isPresent()) {
                        Log.println(Log.WARN, "ProductMappingUtility",
                                "Can not get mapped id for shadeId=" + shadeId + ", continue to try SkuAndShadeIdMapping");
                        // The fallback table is searched through its own findByShadeId, whereas
                        // the product-id branch queries that table's productId column directly.
                        optionalFindFirst = SkuAndShadeIdMappingDatabase.getInstance().findByShadeId(shadeId);
                        if (!optionalFindFirst.isPresent()) {
                            Log.d("ProductMappingUtility", "can not get mapped id for shadeId=" + shadeId);
                            // Example: a key found in neither table returns IdRow.EMPTY when
                            // throwIfNotFound is false and throws when it is true; the miss is
                            // logged either way.
                            if (throwIfNotFound) {
                                throw new ProductMappingFailedException("can not get mapped id for shadeId=" + shadeId);
                            }
                            return IdRow.EMPTY;
                        }
                    }
                    // A hit in either table is returned as its IdRow; a hit in the first table
                    // skips the fallback and its warning.
                    return (IdRow) optionalFindFirst.get();
                }
            default:
                {
                    Threads.assertWorkerThread();
                    String productId = this.key;
                    if (TextUtils.isEmpty(productId)) {
                        throw new ProductMappingFailedException("productId is empty");
                    }
                    ProductMappingDatabase productMappingDb = ProductMappingDatabase.getInstance();
                    Objects.requireNonNull(productId, "productId can't be null");
                    // Same two-table order as the shade branch, keyed on the productId column in
                    // both databases.
                    Optional optionalFindFirst = productMappingDb.findFirst("productId=?", new String[]{productId});
                    if (!optionalFindFirst.isPresent()) {
                        Log.println(Log.WARN, "ProductMappingUtility",
                                "Can not get mapped id for productId=" + productId + ", continue to try SkuAndShadeIdMapping");
                        SkuAndShadeIdMappingDatabase skuAndShadeIdMappingDb = SkuAndShadeIdMappingDatabase.getInstance();
                        optionalFindFirst = skuAndShadeIdMappingDb.findFirst("productId=?", new String[]{productId});
                        if (!optionalFindFirst.isPresent()) {
                            Log.d("ProductMappingUtility", "Can not get mapped id for productId=" + productId);
                            if (throwIfNotFound) {
                                throw new ProductMappingFailedException("Can not get mapped id for productId=" + productId);
                            }
                            return IdRow.EMPTY;
                        }
                    }
                    return (IdRow) optionalFindFirst.get();
                }
        }
    }
}
