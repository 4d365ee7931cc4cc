/*
 * Loads the SKUs matching a PerfectEffect's feature type and item subtype when called, choosing
 * between two query paths by mode. MODE_SKU hands off to SkuDao.getSkusByType, while the other
 * path builds its own selection for SkuDao2 limited to rows whose isDeleted is "0". Both read the
 * YMKDatabase readable database, and the second path asserts it runs on a worker thread before
 * querying.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao2;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SkuQueryCallable implements Callable {
    public final int mode;
    public final PerfectEffect effect;

    static final int MODE_SKU = 0;
    static final int MODE_SKU_2 = 1;

    public SkuQueryCallable(PerfectEffect effect, int mode) {
        this.mode = mode;
        this.effect = effect;
    }

    @Override
    public final Object call() {

        switch (mode) {
            case MODE_SKU:
                return SkuDao.getSkusByType(YMKDatabase.getReadableDatabase(), effect.beautyMode.getFeatureType().toString(), effect.itemSubType);

            case MODE_SKU_2:
            // Any mode other than MODE_SKU takes this path.
            default:
                SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
                String featureType = effect.beautyMode.getFeatureType().toString();
                ItemSubType itemSubType = effect.itemSubType;
                Threads.assertWorkerThread();
                // A null subtype throws NullPointerException with this message before any query
                // runs.
                Objects.requireNonNull(itemSubType, "itemSubTypes can not be null");
                List skus;
                // NONE means no subtype filter: every non-deleted SKU of the feature type is
                // returned.
                if (itemSubType == ItemSubType.NONE) {
                    Threads.assertWorkerThread();
                    skus = SkuDao2.query(readableDatabase,
                            "featureType=? AND isDeleted=?", null, new String[]{featureType, "0"});
                } else {
                    // The selection args hold only featureType and "0", so the subtype keys reach
                    // the query through the text DBUtility.inClauseOf builds from this array.
                    String[] queryKeys = itemSubType.getQueryKeys().toArray(new String[0]);
                    Threads.assertWorkerThread();
                    skus = SkuDao2.query(readableDatabase,
                            "featureType=? AND isDeleted=? AND featureSubtype" + DBUtility.inClauseOf(queryKeys), null,
                            new String[]{featureType, "0"});
                }
                return skus;
        }


    }
}
