/*
 * Translates between SKU item GUIDs and shade ids through the SkuAndShadeIdMappingDatabase
 * singleton. Each lookup returns the mapped id, or the literal "N/A" plus a debug log when no row
 * is found, the row is IdRow.EMPTY, or the wanted id is empty. Callers must check for "N/A", not
 * for null or an empty string.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.google.common.base.Optional;

import java.util.Objects;

/**
 * SkuAndShadeIdMapping 資料相關操作
 */
abstract class SkuShadeIdMappingUtility {

    private final static String TAG = "SkuAndShadeIdMappingUtility";
    private final static String NA = "N/A";

    public static String getShadeIdBySkuItem(String skuItemGuid) {
        SkuAndShadeIdMappingDatabase database = SkuAndShadeIdMappingDatabase.getInstance();
        // A null GUID throws NullPointerException before the query runs.
        Objects.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
        Optional<IdRow> idInfo = database.findFirst("skuItemGuid=?", new String[]{skuItemGuid});
        String result;
        // IdRow.EMPTY is compared by reference, so only that exact instance counts as the
        // placeholder row.
        if (idInfo.isPresent() && IdRow.EMPTY != idInfo.get() && !TextUtils.isEmpty(idInfo.get().shadetId)) {
            result = idInfo.get().shadetId;
        } else {
            result = NA;
            Log.d(TAG, "can not get shadetId by skuItemGUID=" + skuItemGuid + " from SkuAndShadeIdMapping.");
        }
        return result;
    }

    /**
     * Maps a shade id to its SKU item GUID through findByShadeId, with the same "N/A" fallback.
     */
    public static String getShadeIdByGuid(String shadeId) {
        Optional<IdRow> idInfo = SkuAndShadeIdMappingDatabase.getInstance().findByShadeId(shadeId);
        String result;
        if (idInfo.isPresent() && IdRow.EMPTY != idInfo.get() && !TextUtils.isEmpty(idInfo.get().skuItemGuid)) {
            result = idInfo.get().skuItemGuid;
        } else {
            result = NA;
            Log.d(TAG, "can not get shadetId by skuItemGUID=" + shadeId + " from SkuAndShadeIdMapping.");
        }
        return result;
    }
}
