/*
 * Resolves SKU GUIDs to product and shade IDs and rewrites effect IDs through those mappings.
 * SkuToProductMapper loads every ProductMapping row of one feature type into an in-memory map.
 * When that map has no usable entry, it falls back to the SkuAndShadeIdMapping table and
 * SkuShadeIdMappingUtility. The mapper constructor and mapEffects assert a worker thread because
 * both do blocking lookups.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

abstract class ProductMappingUtility {

    /**
     * Shared consumer that receives the list collected by convertAll once every feature type has
     * succeeded.
     */
    public static final LogAndEventConsumer listMapper = new LogAndEventConsumer(24);

    public static class SkuToProductMapper implements SkuToProductMapperInterface {
        /**
         * Keyed by SKU GUID; each value pairs the product ID from the first row seen for that SKU
         * with a map from SKU item GUID to shade ID. Lookups that find nothing anywhere return the
         * literal "N/A" rather than null.
         */
        public final HashMap<String, Pair<String, Map<String, String>>> skuMap;

        @Override
        public final String getProductId2(String skuGuid) {
            final Pair<String, Map<String, String>> pair = skuMap.get(skuGuid);
            if (pair != null && !TextUtils.isEmpty(pair.first)) {
                return pair.first;
            }

            Log.println(5, "ProductMappingUtility", "can not get productId by skuGuid=" + skuGuid + ", continue to check SkuAndShadeIdMapping.");
            final SkuAndShadeIdMappingDatabase database = SkuAndShadeIdMappingDatabase.getInstance();
            Objects.requireNonNull(skuGuid, "skuGuid can't be null");
            // Reads the first SkuAndShadeIdMapping row for this SKU; the EMPTY row and a blank
            // product ID both count as not found.
            final Optional optional = database.findFirst("skuGuid=?", new String[]{skuGuid});
            if (optional.isPresent() && IdRow.EMPTY != optional.get() && !TextUtils.isEmpty(((IdRow) optional.get()).getProductId())) {
                return ((IdRow) optional.get()).getProductId();
            }
            Log.d("SkuAndShadeIdMappingUtility", "can not get productId by skuGuid=" + skuGuid + " from SkuAndShadeIdMapping.");
            return "N/A";
        }

        @Override
        public final String getShadeId(String skuGuid, String skuItemGuid) {
            final Pair<String, Map<String, String>> pair = skuMap.get(skuGuid);
            // An empty product ID makes the whole entry unusable, even when its shade map holds
            // this item.
            if (pair == null || TextUtils.isEmpty(pair.first) || pair.second == null || pair.second.isEmpty()) {
                Log.println(5, "ProductMappingUtility", "can not get shadetId by skuGuid=" + skuGuid + ", continue to check SkuAndShadeIdMapping.");
                // With an item GUID, the item-level lookup's answer is returned as is; the
                // SKU-level table is read only when no item GUID is given.
                if (!TextUtils.isEmpty(skuItemGuid)) {
                    return SkuShadeIdMappingUtility.getShadeIdBySkuItem(skuItemGuid);
                }
                final SkuAndShadeIdMappingDatabase database = SkuAndShadeIdMappingDatabase.getInstance();
                Objects.requireNonNull(skuGuid, "skuGuid can't be null");
                final Optional optional = database.findFirst("skuGuid=?", new String[]{skuGuid});
                if (optional.isPresent() && IdRow.EMPTY != optional.get() && !TextUtils.isEmpty(((IdRow) optional.get()).shadetId)) {
                    return ((IdRow) optional.get()).shadetId;
                }
                Log.d("SkuAndShadeIdMappingUtility", "can not get shadetId by skuGuid=" + skuGuid + " from SkuAndShadeIdMapping.");
                return "N/A";
            }

            // An item GUID absent from the map, or mapped to an empty shade ID, goes to the
            // item-level lookup below.
            final String shadeId = pair.second.get(skuItemGuid);
            if (!TextUtils.isEmpty(shadeId)) {
                return shadeId;
            }

            Log.println(5, "ProductMappingUtility", "can not get productId by skuGuid=" + skuGuid + " and skuItemGuid=" + skuItemGuid + ", continue to check SkuAndShadeIdMapping.");
            return SkuShadeIdMappingUtility.getShadeIdBySkuItem(skuItemGuid);
        }

        public SkuToProductMapper(SkuBeautyMode.FeatureType type) {
            Threads.assertWorkerThread();
            final SQLiteOpenHelper helper = ProductMappingDatabase.getInstance();
            final String typeName = type.toString();
            Objects.requireNonNull(typeName, "type can't be null");
            final SQLiteDatabase database = helper.getReadableDatabase();
            List<IdRow> rows;
            // The cursor is closed by try-with-resources. Any failure is logged and leaves the
            // mapper empty, so every lookup then takes the fallback paths.
            try (Cursor cursor = database.query("ProductMapping", null, "type=?", new String[]{typeName}, null, null, null, null)) {
                if (cursor.moveToFirst()) {
                    final ImmutableList.Builder<IdRow> rowBuilder = new ImmutableList.Builder<>();
                    do {
                        rowBuilder.add(ProductMappingDatabase.createIdRow(cursor));
                    } while (cursor.moveToNext());
                    rows = rowBuilder.build();
                } else {
                    rows = Collections.emptyList();
                }
            } catch (Throwable e) {
                Log.e("ProductMappingDatabase", "get type=".concat(typeName), e);
                rows = Collections.emptyList();
            }

            final HashMap<String, Pair<String, Map<String, String>>> skuMap = new HashMap<>();
            for (IdRow row : rows) {
                // Rows sharing a SKU GUID merge into one entry: only the first row's product ID is
                // kept, and a repeated item GUID keeps the last shade ID. For example, rows (S1,
                // P1, I1, D1) and (S1, P2, I2, D2) give S1 -> (P1, {I1: D1, I2: D2}).
                if (skuMap.get(row.skuGuid) != null) {
                    skuMap.get(row.skuGuid).second.put(row.skuItemGuid, row.shadetId);
                } else {
                    Map<String, String> innerMap = new HashMap<>();
                    innerMap.put(row.skuItemGuid, row.shadetId);
                    Pair<String, Map<String, String>> pair = new Pair<>(row.getProductId(), innerMap);
                    skuMap.put(row.skuGuid, pair);
                }
            }

            this.skuMap = skuMap;
        }

    }

    /**
     * Returns a new immutable list in input order. An effect whose lookup throws is logged and
     * dropped, so the result can be shorter than the input. Elements must be EffectId, or the cast
     * throws outside the try.
     */
    public static List mapEffects(final List effects) {
        Threads.assertWorkerThread();
        final ImmutableList.Builder builder = new ImmutableList.Builder<>();
        for (Object element : effects) {
            final EffectId e = (EffectId) element;
            final PerfectEffect perfectEffect = e.type;
            // Skin-smoother effects, and effects that already carry a valid SKU set GUID, pass
            // through untouched.
            if (perfectEffect.beautyMode != BeautyMode.SKIN_SMOOTHER && !SkuSetUnit.isValidSkuValue(e.skuSetGuid)) {
                final String productGuid = e.productGuid;
                final String skuGuid = e.skuGuid;
                try {
                    // The callable runs synchronously on this thread; its row supplies the new
                    // product GUID and, from its shade ID, the new SKU GUID.
                    final IdRow idRow = (IdRow) new GlCallable(20, productGuid, skuGuid).call();
                    final EffectId.Builder idBuilder = EffectId.copyToBuilder(e);
                    idBuilder.productGuid = EffectId.orEmptyIfInvalid(idRow.getProductId());
                    idBuilder.skuGuid = EffectId.orEmptyIfInvalid(idRow.shadetId);
                    builder.add(idBuilder.build());
                } catch (Throwable e1) {
                    Log.e("ProductMappingUtility", "perfectEffect=" + perfectEffect, e1);
                }
            } else {
                builder.add(e);
            }
        }
        return builder.build();
    }

    /**
     * Picks the lookup by which IDs are non-empty: only a shade ID, only a product ID, or both.
     * When both are empty, the first branch runs with the empty shade ID. Nothing is queried until
     * the Single is subscribed.
     */
    public static SingleFromCallable fetchMapping(String productId, String shadeId) {
        Callable callable;
        if (TextUtils.isEmpty(productId)) {
            callable = new ProductMappingLookup(shadeId, false, 0);
        } else if (TextUtils.isEmpty(shadeId)) {
            callable = new ProductMappingLookup(productId, false, 1);
        } else {
            callable = new SkuInfoLoadCallable(productId, shadeId, false, 3);
        }
        return new SingleFromCallable<>(callable);
    }

    /**
     * Maps each feature type to a Single and collects the results into one list. With delayErrors
     * off, the first failing type ends everything with that error. The list follows completion
     * order, not input order, and is discarded after listMapper sees it.
     */
    public static CompletableFromSingle convertAll(Iterable featureTypes) {
        final Observable source = Observable.fromIterable(featureTypes);
        final Single single = new ObservableFlatMapSingle<>(source, new RxFunctionAdapter(16), false)
                .toList()
                .doOnSuccess(listMapper);
        return new CompletableFromSingle<>(single);
    }

    public interface SkuToProductMapperInterface {
        /**
         * Shared mapper that passes both GUIDs through unchanged, for callers that need no
         * translation.
         */
        IdentitySkuToProductMapper identity = new IdentitySkuToProductMapper();

        String getProductId2(String skuGuid);

        String getShadeId(String skuGuid, String skuItemGuid);
    }

}
