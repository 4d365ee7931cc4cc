/*
 * Finishes one of two jobs chosen by kind. Kind 0 writes downloaded products and images into the
 * database inside one transaction, then deletes from disk the image files of the rows gathered
 * during that transaction, and logs the counts. Any other kind hands its four values to
 * SkuDataForProtocol.collectTemplates.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.google.common.collect.Multimap;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProductDownloadAction implements Action {
    public final int kind;
    /**
     * The four Object fields change meaning with kind: for kind 0 they are a Map, a
     * ConcurrentHashMap of products, a List of SKUs and a Multimap of images; otherwise a
     * SkuDataForProtocol, a Sku2, an ItemDescriptor and a HashMap.
     */
    public final Object data;
    public final Object imageMap;
    public final Object productMap;
    public final Object skuList;
    
    public ProductDownloadAction(final Object data, final Object productMap, final Object skuList, final Object imageMap, final int kind) {
        this.kind = kind;
        this.data = data;
        this.productMap = productMap;
        this.skuList = skuList;
        this.imageMap = imageMap;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // DatabaseSyncRunnable fills this list during the transaction, and the log below
                // reports these entries as removed from the database; their files are deleted only
                // after runRunnableInTransaction returns.
                ArrayList<DownloadImageInfo> downloadImageInfos = new ArrayList<>();
                SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
                DBUtility.runRunnableInTransaction(YMKDatabase.getWritableDatabase(), new DatabaseSyncRunnable((ConcurrentHashMap)this.productMap, writableDatabase, (List)this.skuList, downloadImageInfos, (Map)this.data, (Multimap)this.imageMap));
                for (final DownloadImageInfo downloadImageInfo : downloadImageInfos) {
                    Log.log(3, "SkinCare3RecommendationHandler", "[downloadProducts] delete download image=" + downloadImageInfo.getContentValues());
                    // Entries with a null or empty path are skipped, so no file is touched for
                    // them; a path naming a directory is deleted together with its contents.
                    if (!TextUtils.isEmpty(downloadImageInfo.getPath())) {
                        FileUtils.deleteRecursive(new File(downloadImageInfo.getPath()));
                    }
                }
                Log.log(3, "SkinCare3RecommendationHandler", "[downloadProducts] " + ((ConcurrentHashMap)this.productMap).size() + " products and " + ((Multimap)this.imageMap).size() + " images has been inserted or updated to database");
                Log.log(3, "SkinCare3RecommendationHandler", "[downloadProducts] " + downloadImageInfos.size() + " download images has been remove from database and file system");
                return;
            }
            default: {
                SkuDataForProtocol.collectTemplates((SkuDataForProtocol)this.data, (Sku2)this.productMap, (ItemDescriptor)this.skuList, (HashMap)this.imageMap);
                return;
            }
        }
    }
}
