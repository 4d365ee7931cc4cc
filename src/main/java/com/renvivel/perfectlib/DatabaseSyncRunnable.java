/*
 * Applies one batch of skincare product changes to a SQLite database. First it inserts or replaces
 * products from productsToSave. Then it deletes the products listed in productIds together with
 * their downloaded-image rows, rebuilds the whole product relation table from productTags, and
 * inserts pending download-image rows. Images whose URL is left in no row are appended to
 * imagesToRestore for the caller. productIds and imageBuilders are locked while read, so other
 * threads touching them must synchronize on the same objects.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3Product;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3ProductDao;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3ProductRelation;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3ProductRelationDao;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductIdsResponse;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DatabaseSyncRunnable implements Runnable {
    public final SQLiteDatabase database;
    public final Multimap imageBuilders;
    public final ArrayList imagesToRestore;
    public final ConcurrentHashMap productsToSave;
    public final List productIds;
    public final Map productTags;

    public DatabaseSyncRunnable(ConcurrentHashMap productsToSave, SQLiteDatabase database, List productIds, ArrayList imagesToRestore, Map productTags, Multimap imageBuilders) {
        this.productsToSave = productsToSave;
        this.database = database;
        this.productIds = productIds;
        this.imagesToRestore = imagesToRestore;
        this.productTags = productTags;
        this.imageBuilders = imageBuilders;
    }

    @Override // java.lang.Runnable
    public void run() {
        for (ProductIdsResponse.ProductPayload productPayload : (Collection<ProductIdsResponse.ProductPayload>) this.productsToSave.values()) {
            BaseDao productDao = SkinCare3ProductDao.instance;
            SkinCare3Product.Builder productBuilder = new SkinCare3Product.Builder();
            // Set to -1 first and then overwritten by the payload's own value two lines below.
            productBuilder.lastModified = -1L;
            productBuilder.productId = productPayload.productId;
            // The nested payload is stored as a JSON string made with plainGson.
            productBuilder.payload = GsonHelper.plainGson.toJson(productPayload.payload);
            productBuilder.lastModified = productPayload.lastModified;
            productDao.insertOrReplace(this.database, new SkinCare3Product(productBuilder));
        }
        synchronized (this.productIds) {
            for (String productId : (List<String>) this.productIds) {
                // Deletes run after the inserts above, so a product id present in both
                // productsToSave and productIds ends up removed.
                SkinCare3ProductDao.instance.deleteByTextColumn(this.database, "ProductId", productId);
                BaseDao imageDao = DownloadImageDao.INSTANCE;
                // The image rows are fetched before they are deleted, so their URLs can still be
                // checked once the rows are gone.
                List referencedImages = imageDao.getByTextColumn(this.database, "referenceId", productId);
                imageDao.deleteByTextColumn(this.database, "referenceId", productId);
                // Collects images whose URL is no longer referenced by any remaining row.
                for (DownloadImageInfo downloadImageInfo : (List<DownloadImageInfo>) referencedImages) {
                    if (DownloadImageDao.INSTANCE.getByTextColumn(this.database, "url", downloadImageInfo.getUrl()).isEmpty()) {
                        this.imagesToRestore.add(downloadImageInfo);
                    }
                }
            }
        }
        // All relations are cleared first, so the table holds only pairs from this productTags
        // map; for example, a payload with two referenced ids yields exactly two rows.
        SkinCare3ProductRelationDao.instance.deleteAll(this.database);
        for (ProductIdsResponse.ProductPayload productPayload2 : (Collection<ProductIdsResponse.ProductPayload>) this.productTags.values()) {
            for (String referencedId : (List<String>) productPayload2.getReferencedProductIds()) {
                BaseDao relationDao = SkinCare3ProductRelationDao.instance;
                SkinCare3ProductRelation.Builder relationBuilder = new SkinCare3ProductRelation.Builder();
                relationBuilder.productId = productPayload2.productId;
                relationBuilder.referencedId = referencedId;
                relationDao.insertOrReplace(this.database, new SkinCare3ProductRelation(relationBuilder));
            }
        }
        synchronized (this.imageBuilders) {
            // Inserted last, after the URL check above, so these new rows do not stop a deleted
            // image from being collected in imagesToRestore.
            for (DownloadImageInfo.Builder builder : (Collection<DownloadImageInfo.Builder>) this.imageBuilders.values()) {
                BaseDao imageDao = DownloadImageDao.INSTANCE;
                imageDao.insertOrReplace(this.database, new DownloadImageInfo(builder));
            }
        }
    }
}
