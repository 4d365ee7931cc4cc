/*
 * Logs the outcome of one of several Rx tasks for a string key, choosing the message by the kind
 * given at construction. Kind 0 also marks the key's cache-strategy record DOWNLOADED. Kind 1
 * deletes that record. Kind 0 ignores the emitted value. Kinds 1 to 3 cast it to Throwable, and
 * kind 4 and above cast it to Boolean, so a value of the wrong type raises ClassCastException in
 * accept.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import io.reactivex.functions.Consumer;

public final class LogResultConsumer implements Consumer {
    /**
     * Selects the branch in accept; any value other than 0 to 4 takes the default branch, which
     * logs the same message as kind 5.
     */
    public final int kind;
    /**
     * Either a look guid (kinds 0 and 1), a download url (kinds 2 and 3) or a SKU identifier (kind
     * 4 and above), used in the log text and, for kinds 0 and 1, as the cache record key.
     */
    public final String key;

    public LogResultConsumer(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    // Each kind logs the outcome of a different Rx task for the given key.
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                StringBuilder builder = new StringBuilder("[startLookUpdateTask] Look updated. lookGuid=");
                String str = key;
                com.renvivel.common.utility.Log.println(3, "LookCacheFirstThenUpdateStrategy", builder.append(str).toString());
                // Success path: after the debug log, the record for this guid is set to
                // DOWNLOADED.
                CacheStrategyDao.updateState(str,
                        CacheStrategyDao.CacheStrategyState.DOWNLOADED);
                break;
            case 1:
                Throwable throwableSku3 = (Throwable) obj;
                Log.e("LookCacheFirstThenUpdateStrategy",
                        "[startLookUpdateTask] Update look failed. lookGuid="
                                + key, throwableSku3);
                // Failure path: the record for the guid is removed rather than being given a new
                // state.
                CacheStrategyDao.deleteByGuid(key);
                break;
            case 2:
                Throwable throwableSku = (Throwable) obj;
                Log.e("SkinCare3RecommendationHandler",
                        "[processProducts] Download failed url=" + key,
                        throwableSku);
                break;
            case 3:
                Throwable throwableSku2 = (Throwable) obj;
                Log.e("SkinCare3RecommendationHandler",
                        "[getThumbnailDownloadTasks] download failed. url="
                                + key, throwableSku2);
                break;
            case 4:
                Boolean skuResult = (Boolean) obj;
                Log.println(3, "SkuHandler",
                        "[checkNeedToUpdateByEffect] product mask (" + key
                                + ") needToUpdate=" + skuResult);
                break;
            case 5:
                Boolean needToUpdate = (Boolean) obj;
                Log.println(3, "SkuHandler",
                        "[checkSkuTreeNeedToUpdate] " + key
                                + " needToUpdate=" + needToUpdate);
                break;
            default:
                Boolean result = (Boolean) obj;
                Log.println(3, "SkuHandler",
                        "[checkSkuTreeNeedToUpdate] " + key + " needToUpdate="
                                + result);
                break;
        }
    }
}
