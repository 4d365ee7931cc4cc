/*
 * A Consumer that either rewrites product mask tables for one feature type or records a download
 * action, depending on which constructor built it. Both modes share the four fields under general
 * types, and accept casts them according to context. Each instance must therefore receive only the
 * value its mode expects: an SQLiteDatabase in mode 0, a Map in mode 1.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import androidx.constraintlayout.core.state.FeatureTypeMapper;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskDetailDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.ProductMaskInfoDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductListResponse;
import com.google.common.collect.Multimap;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class ProductListUpdater implements Consumer {
    public final Serializable target;
    public final Serializable container;
    public final List product;
    public final Object mappers;
    /**
     * Set only by the constructors: 0 by the one taking a feature type string, 1 by the one taking
     * an AtomicReference.
     */
    public final int context;

    public ProductListUpdater(String featureType, ConcurrentLinkedQueue productGuids, ProductListResponse response, List products) {
        this.context = 0;
        this.target = featureType;
        this.container = productGuids;
        this.mappers = response;
        this.product = products;
    }

    public ProductListUpdater(AtomicReference reference, ConcurrentHashMap map, List products, Multimap multimap) {
        this.context = 1;
        this.target = reference;
        this.container = map;
        this.product = products;
        this.mappers = multimap;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object object) {
        String value;
        switch (this.context) {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase) object;
                StringBuilder symbolValueBuilder1 = new StringBuilder();
                symbolValueBuilder1.append("[syncServer] update product list for featureType=");
                value = (String) this.target;
                symbolValueBuilder1.append(value);
                Log.println(3, "ProductMaskHelper", symbolValueBuilder1.toString());
                // Old info rows for every product guid in the queue are deleted before the new
                // rows are inserted. A guid that the response no longer lists therefore loses its
                // rows instead of keeping stale ones.
                Iterator iterator = ((ConcurrentLinkedQueue) this.container).iterator();
                while (iterator.hasNext()) {
                    ProductMaskInfoDao.INSTANCE.deleteByTextColumn(database, "productGuid", (String) iterator.next());
                }
                Observable products = Observable.fromIterable(((ProductListResponse) this.mappers).getProducts());
                FeatureTypeMapper productMapper = new FeatureTypeMapper(value, 8);
                // blockingGet waits on the calling thread until the mapped list is complete, so
                // the insert sees every product of the response.
                ProductMaskInfoDao.INSTANCE.insertOrReplaceAll(database, (List) new ObservableMap<>(products, productMapper).toList().blockingGet());
                Log.println(3, "ProductMaskHelper", "[syncServer] update product mask for featureType=" + value);
                Iterator iterator2 = ((ConcurrentLinkedQueue) this.container).iterator();
                while (iterator2.hasNext()) {
                    ProductMaskDetailDao.INSTANCE.deleteByTextColumn(database, "productGuid", (String) iterator2.next());
                }
                // Detail rows are rebuilt the same way from the product list, and flatMap with
                // Integer.MAX_VALUE places no limit on concurrent inner sources.
                ProductMaskDetailDao.INSTANCE.insertOrReplaceAll(database, (List) Observable.fromIterable(this.product).flatMap(new FeatureTypeMapper(value, 7), Integer.MAX_VALUE).toList().blockingGet());
                Log.println(3, "ProductMaskHelper", "[syncServer] DB updated for featureType=" + value);
                return;
            default:
                Map map = (Map) object;
                ProductDownloadAction action = new ProductDownloadAction(map, (ConcurrentHashMap) this.container, this.product, (Multimap) this.mappers, 0);
                AtomicReference reference = (AtomicReference) this.target;
                // The action is stored, not run, so the reader of the reference decides when to
                // use it, and a later call overwrites it.
                reference.set(action);
                Log.println(3, "SkinCare3RecommendationHandler", "[downloadProducts] end");
                return;
        }
    }
}
