/*
 * Caches makeup item metadata for a fixed set of keys in one of two stores chosen at construction:
 * the extStr2 column of the look table, or the makeup metadata table. convertResponse checks a
 * network response, writes each item whose status code is 0 and records the current language.
 * getFromCache first clears the MakeupItemCache table if that language has changed, then looks up
 * every key and succeeds only when all of them are found. The language setting is static, so all
 * handlers share it.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.CacheStrategies;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupDatabaseUtils;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.kernelctrl.networkmanager.task.GetMakeupItemListResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.Value;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Objects;

import org.json.JSONObject;

public final class MakeupItemListCacheHandler
        implements CacheStrategies.CacheHandler<List<MakeupLookMetadata>, GetMakeupItemListResponse> {
    public static final BasicPreferences settings = new BasicPreferences("MAKEUPCAMSDK_ANDROID_SETTING");
    /**
     * getFromCache casts each key to a String. The collection is held, not copied, so later
     * changes to it change what a lookup expects.
     */
    public final Collection keys;
    /**
     * true stores the raw item JSON in the look table's extStr2 column keyed by GUID; false uses
     * the makeup metadata table, written by downloadId and read by key.
     */
    public final boolean fromLookDatabase;

    public MakeupItemListCacheHandler(Collection collection, boolean useLookDatabase) {
        Objects.requireNonNull(collection);
        keys = (Collection) collection;
        fromLookDatabase = useLookDatabase;
    }

    @Override
    public final List<MakeupLookMetadata> convertResponse(GetMakeupItemListResponse object) {
        GetMakeupItemListResponse getMakeupItemListResponse = (GetMakeupItemListResponse) object;
        // A null response or an empty item list fails the whole conversion before anything is
        // written or the language is recorded.
        if (getMakeupItemListResponse == null) {
            throw new RuntimeException("getMakeupItemListResponse is null");
        }
        List<MakeupLookMetadata> makeupItems = getMakeupItemListResponse.makeupItems;
        if (MoreCollections.isNullOrEmpty(makeupItems)) {
            throw new RuntimeException("Makeup item metadata list is empty");
        }
        for (MakeupLookMetadata makeupLookMetadata : makeupItems) {
            // An item is stored only when it is non-null with statusCode 0. Other items are logged
            // and skipped, but they still stay in the returned list.
            if (!((makeupLookMetadata == null || makeupLookMetadata.statusCode != 0) ? false : true)) {
                StringBuilder sb = new StringBuilder("Invalid MakeupItemMetadata. ");
                sb.append(makeupLookMetadata == null ? "metadata=null" : "Guid=" + makeupLookMetadata.getGuid() + ", StatusCode=" + makeupLookMetadata.statusCode);
                String text = sb.toString();
                Log.d("DataHandlers1", text);
            } else if (fromLookDatabase) {
                // The item's full JSON is stored under its GUID so getFromCache can rebuild it
                // with the JSONObject constructor.
                LookInfoDao.updateExtStr2(YMKDatabase.getWritableDatabase(), makeupLookMetadata.getGuid(), makeupLookMetadata.json.toString());
            } else {
                MakeupDatabaseUtils.insertOrUpdate(YMKDatabase.getWritableDatabase(), makeupLookMetadata.downloadId, makeupLookMetadata);
            }
        }
        // This is recorded after all writes. getFromCache compares it with the current language to
        // decide whether the cache is stale.
        settings.putStringIfChanged("MAKEUP_TEMPLATE_LANGUAGE", Value.getLanguage());
        return makeupItems;
    }

    @Override
    public final ListenableFuture<List<MakeupLookMetadata>> getFromCache() {
        // Cached metadata is language dependent; drop it when the language has changed
        if (!settings.getString("MAKEUP_TEMPLATE_LANGUAGE", "").equals(Value.getLanguage())) {
            // Only MakeupItemCache is cleared, and look table rows are not touched. The stored
            // language is not updated here, so the delete repeats on each call until
            // convertResponse runs. A failed delete is logged and the read still goes ahead.
            SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
            try {
                String tableName = YMKDatabase.qualifyWithLiveDb(writableDatabase, "MakeupItemCache");
                writableDatabase.delete(tableName, null, null);
            } catch (Throwable e) {
                Log.e("MakeupItemDAO", e.getMessage(), e);
            }
        }
        // The cache is read whether or not a network connection is available.
        {
            ArrayList<MakeupLookMetadata> metadataList = new ArrayList<>();
            for (Object key : this.keys) {
                MakeupLookMetadata metadata;
                if (fromLookDatabase) {
                    SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
                    try {
                        // A missing row, an empty extStr2 or unparsable JSON all count as a miss
                        // for this key.
                        LookInfo2 lookInfo2 = LookInfoDao.loadLook(readableDatabase, (String) key);
                        if (lookInfo2 == null) {
                            metadata = null;

                        } else if (TextUtils.isEmpty(lookInfo2.extStr2)) {
                            metadata = null;

                        } else {
                            metadata = new MakeupLookMetadata(new JSONObject(lookInfo2.extStr2));
                        }

                    } catch (Throwable e) {
                        Log.e("LookInfoDao", "getDownloadMetadata", e);
                        metadata = null;
                    }
                } else {
                    metadata = MakeupDatabaseUtils.getMetadata(YMKDatabase.getReadableDatabase(), (String) key);
                }
                if (metadata != null) {
                    metadataList.add(metadata);
                }
            }
            // Only a complete hit counts as a cache hit
            if (metadataList.size() == this.keys.size()) {
                return Futures.immediateFuture(metadataList);
            }
        }
        return Futures.immediateFailedFuture(new MissingResourceException(null, null, null));
    }

    @Override
    public final String toString() {
        return "[GetMKItemMetadataHandler, key:" + this.keys + "]";
    }
}
