/*
 * Applies cached SKU rows from the cache-first-then-update table to the local database during SDK
 * startup, on a worker thread. Both update methods parse the row's JSON with plain Gson, write the
 * result into the SKU data, and log any Throwable instead of rethrowing it. Their finally blocks
 * delete the row by guid whether or not the update succeeded. removeCacheStrategy deletes a row
 * without applying its JSON.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;

import java.util.Collections;

/**
 * Helper class for {@code Sku} with {@code CacheStrategy.CacheFirstThenUpdate}
 */
abstract class SkuCacheStrategyHelper {

    private static final String TAG = "SkuCacheStrategyHelper";
    /**
     * Priority passed to Log.println; 3 equals android.util.Log.DEBUG.
     */
    private static final int DEBUG = 3;

    /**
     * Update the SKU set from SDK internal cache.
     * @param knownCacheStrategyRow the row in table of cacheStrategyForCacheFirstThenUpdate
     */
    public static void updateSkuSetOnSdkInit(CacheStrategyDao.CacheStrategyRow knownCacheStrategyRow) {
        String guid = knownCacheStrategyRow.guid;
        // This runs before the try, so if the assertion throws, the finally block is skipped and
        // the row is not deleted.
        Threads.assertWorkerThread();
        try {
            Log.println(DEBUG, TAG, "[updateSkuSetOnSdkInit] start update SKU set guid=" + guid);
            // The row's JSON holds a whole SKU set entry, not a single SKU.
            final SkuResponse.SkuEntry skuEntry = (SkuResponse.SkuEntry) GsonHelper.plainGson
                .fromJson(knownCacheStrategyRow.jsonString, SkuResponse.SkuEntry.class);
            final SQLiteDatabase db = YMKDatabase.getWritableDatabase();
            // Selector 16 picks the set-update work for the parsed entry, and
            // runRunnableInTransaction runs it on the writable database inside a transaction.
            DBUtility.runRunnableInTransaction(db, new CallbackDispatchRunnable(16, db, skuEntry));
        } catch (Throwable e) {
            Log.e(TAG, "[updateSkuSetOnSdkInit] failed while update SKU set data, row=" + knownCacheStrategyRow, e);
        } finally {
            Log.println(DEBUG, TAG, "[updateSkuSetOnSdkInit] remove guid=" + guid + " from CacheStrategyForCacheFirstThenUpdate table");
            // This runs both on success and after a caught Throwable, so a row whose JSON fails to
            // parse is still removed.
            CacheStrategyDao.deleteByGuid(guid);
            Log.println(DEBUG, TAG, "[updateSkuSetOnSdkInit] end SKU set guid=" + guid);
        }
    }

    /**
     * Update the SKU from SDK internal cache.
     * @param knownCacheStrategyRow the row in table of cacheStrategyForCacheFirstThenUpdate
     */
    public static void updateSkuOnSdkInit(
        final CacheStrategyDao.CacheStrategyRow knownCacheStrategyRow,
        Configuration.ImageSource imageSource) {
        String guid = knownCacheStrategyRow.guid;
        Threads.assertWorkerThread();
        try {
            Log.println(DEBUG, TAG, "[updateSkuOnSdkInit] start update SKU guid=" + guid);

            // Here the same table's JSON is read as a single Sku2, unlike the set entry read
            // above.
            Sku2 sku2 = (Sku2) GsonHelper.plainGson
                .fromJson(knownCacheStrategyRow.jsonString, Sku2.class);
            // try to remove the possible leaving cache of the SKU
            CacheCleaner.removeSkuCache(sku2.skuGUID, true);
            Log.println(DEBUG, TAG, "[updateByProtocolMethod] start");
            final SkuDataForProtocol protocol =
                SkuDataForProtocol.create(Collections.singleton(sku2), imageSource, null, null);
            Log.println(DEBUG, TAG, "[updateByProtocolMethod] insert content");
            protocol.clearDatabase();
            Log.println(DEBUG, TAG, "[updateByProtocolMethod] end");
        } catch (Throwable e) {
            Log.e(TAG, "[updateSkuOnSdkInit] sfailed while update SKU data, row=" + knownCacheStrategyRow, e);
        } finally {
            Log.println(DEBUG, TAG, "[updateSkuOnSdkInit] sremove guid=" + guid + " from CacheStrategyForCacheFirstThenUpdate table");
            CacheStrategyDao.deleteByGuid(guid);
            Log.println(DEBUG, TAG, "[updateSkuOnSdkInit] end SKU guid=" + guid);
        }
    }

    /**
     * Unlike the update methods, this only logs and deletes the row, with no thread assertion and
     * no parsing.
     */
    public static void removeCacheStrategy(String guid) {
        Log.println(DEBUG, TAG, " remove CacheStrategyForCacheFirstThenUpdate table guid=" + guid);
        CacheStrategyDao.deleteByGuid(guid);
    }
}
