/*
 * Implements RxJava Function and Predicate steps backed by a ConcurrentHashMap that the caller
 * passes in, with an integer mode choosing what apply does. Depending on the mode, apply either
 * writes pairs or look statuses into the map, or reads SKU payloads, status values or palette
 * matches out of it. test ignores the mode and passes only strings not yet used as keys, so it can
 * filter out entries an earlier step already cached.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.google.common.base.Optional;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCacheFunction implements Predicate, Function {
    public final int mode;
    /**
     * The constructor keeps the caller's map reference, so instances built with different modes
     * over the same map see each other's writes.
     */
    public final ConcurrentHashMap cache;

    static final int MODE_MATCH_SKU_INFO = 0;
    static final int MODE_GET_APPLIED_EFFECT = 1;
    static final int MODE_QUERY_MAKEUP_LOOK_METADATA = 2;
    static final int MODE_GET_PRODUCT_INFO = 3;
    static final int MODE_SYNC_LOOK_MODIFIED_DATE = 4;

    public ConcurrentCacheFunction(ConcurrentHashMap cache, int mode) {
        this.mode = mode;
        this.cache = cache;
    }

    @Override
    public Object apply(Object o) {
        switch (mode) {
            case MODE_SYNC_LOOK_MODIFIED_DATE:
                Pair<String, String> pair = (Pair<String, String>) o;
                // A later pair with the same second element replaces the earlier value; the key
                // itself is what the stream emits next.
                cache.put(pair.second, pair.first);
                return pair.second;

            case MODE_GET_PRODUCT_INFO:
                Pair<String, String> shadeIdPair = (Pair<String, String>) o;
                String productId = shadeIdPair.first;
                SkuResponse.SkuPayload skuInfo = (SkuResponse.SkuPayload) cache.get(shadeIdPair.second);
                // Throws NullPointerException when no payload was cached under the shade id,
                // failing the stream instead of emitting a pair holding null.
                Objects.requireNonNull(skuInfo);
                return Pair.create(productId, skuInfo);

            case MODE_QUERY_MAKEUP_LOOK_METADATA:
                MakeupLookMetadata metadata = (MakeupLookMetadata) o;

                String lookId = metadata.getGuid();
                MakeupItemStatus status;

                // Codes 1 and 2 map straight to a status; any other code checks whether the look
                // exists locally and compares its stored modified date.
                if (metadata.statusCode == 1) {
                    status = MakeupItemStatus.NOT_FOUND;
                } else if (metadata.statusCode == 2) {
                    status = MakeupItemStatus.NOT_SUPPORTED;
                } else {
                    Optional lookInfo = ApplyEffectUtility.getLookByGuid(lookId);
                    if (lookInfo.isPresent()) {
                        // Each clause only constrains its own look type, so a look of any other
                        // type counts as fresh. Example: a makeup look with lastModified 500 and a
                        // stored date of 600 is UPDATED; with no stored date the 0 fallback makes
                        // it OUTDATED.
                        boolean isFresh =
                                (!(metadata.getLookType() == LookType2.MAKEUP)
                                        || metadata.lastModified <= LookHandlerPreferences.lookModifiedDatePreferences.getLong(lookId, 0L))
                                        && (!(metadata.getLookType() == LookType2.NAIL)
                                        || metadata.lastModified <= NailLookHandlerPreferences.lookModifiedDatePreferences.getLong(lookId, 0L))
                                        && (!(metadata.getLookType() == LookType2.JEWELRY)
                                        || metadata.lastModified <= JewelryLookHandlerPreferences.lookModifiedDatePreferences.getLong(lookId, 0L));
                        status = isFresh ? MakeupItemStatus.UPDATED : MakeupItemStatus.OUTDATED;
                    } else {
                        status = MakeupItemStatus.OUTDATED;
                    }

                }
                // Statuses are keyed by look GUID, which is what MODE_GET_APPLIED_EFFECT later
                // reads back through values().
                cache.put(lookId, status);
                return metadata;

            case MODE_GET_APPLIED_EFFECT:
                List effectIds = (List) o;
                // values() is a live view of the map, so later writes still show up in the
                // collection.
                Collection statues = cache.values();
                return Pair.create(statues, effectIds);

            case MODE_MATCH_SKU_INFO:
            default:
                PatternPalette palette = (PatternPalette) o;
                SkuInfo info = (SkuInfo) cache.get(palette.paletteGuid);
                // Unknown modes also land here; a palette with no cached SkuInfo yields absent
                // instead of an error.
                return info != null ? Optional.of(Pair.create(palette, info)) : Optional.absent();
        }
    }

    @Override
    public boolean test(Object o) {
        String s = (String) o;
        // True only for a string that is not yet a key, so duplicates of cached entries are
        // dropped.
        return !cache.containsKey(s);
    }
}
