/*
 * Runs one of several blocking loading jobs, chosen by kind: reading palette IDs and SKU infos for
 * a pattern palette, building a PhotoMakeup, resolving a productId and shadeId pair to an IdRow,
 * or turning a list of IDs into a filtered list of SkuInfo. The constructor arguments are untyped,
 * so call casts function and result differently for each kind. Kinds 0 and 1 also write into the
 * collection passed as result, so the caller gets data back both there and through the return
 * value. The database kinds read synchronously.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ProductMappingFailedException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;


import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class SkuInfoLoadCallable implements Callable {
    public final Object function;
    public final int kind;
    public final boolean loading;
    public final Object result;

    /**
     * Both constructors store the same four fields and differ only in the order of the boolean and
     * the second object.
     */
    public SkuInfoLoadCallable(Object obj, Object obj2, boolean z, int kind) {
        this.kind = kind;
        this.function = obj;
        this.result = obj2;
        this.loading = z;
    }

    public SkuInfoLoadCallable(Object obj, boolean z, Object obj2, int kind) {
        this.kind = kind;
        this.function = obj;
        this.loading = z;
        this.result = obj2;
    }

    @Override
    public final Object call() {
        boolean z = this.loading;
        Object obj = this.result;

        VtoPattern.SubPalette subPalette;
        // Per kind, function and result are: 0 a PaletteMajor and a Set to fill, 1 a SubPalette
        // and a ConcurrentHashMap to fill, 2 a Bitmap and an AccessoryCamWrapper, 3 a productId
        // and a shadeId, and any other kind a SkuHandler and an ImmutableList of IDs. The loading
        // flag is passed on, except in kind 3, where it decides whether a failed lookup throws.
        switch (this.kind) {
            case 0:
                VtoPattern.PaletteMajor paletteMajor = (VtoPattern.PaletteMajor) this.function;
                paletteMajor.getClass();
                // Palette IDs for this one major palette are added to the caller's set as a side
                // effect, before the SKU infos are built and returned.
                List paletteIds = PatternPaletteInfoDao.getPaletteIds(YMKDatabase.getReadableDatabase(), Collections.singletonList(paletteMajor.guid), false);
                ((Set) obj).addAll(paletteIds);
                return SkuHandler.createSkuInfos(paletteMajor.productInfo, z);
            case 1:
                subPalette = (VtoPattern.SubPalette) this.function;
                // Each SkuInfo is stored in the caller's map under its skuGuid, so a later entry
                // with the same skuGuid replaces an earlier one. The value returned is the
                // pattern's palette info, not the SKU infos.
                Iterator it = ((ImmutableList) SkuHandler.createSkuInfos(subPalette.productInfo, z)).listIterator(0);
                while (it.hasNext()) {
                    SkuInfo skuInfo = (SkuInfo) it.next();
                    ((ConcurrentHashMap) obj).put(skuInfo.skuGuid, skuInfo);
                }
                return PatternPaletteInfoDao.getByPatternId(YMKDatabase.getReadableDatabase(), subPalette.guid);
            case 2:
                return new PhotoMakeup((Bitmap) this.function, z, (AccessoryCamWrapper) obj);
            case 3:
                // Both mapping tables are queried synchronously, so this kind must be called from
                // a worker thread.
                Threads.assertWorkerThread();
                String productId = (String) this.function;
                String shadeId = (String) obj;
                // A null or empty productId or shadeId skips both lookups and throws
                // ProductMappingFailedException, whatever loading is.
                if (!TextUtils.isEmpty(productId)) {
                    if (!TextUtils.isEmpty(shadeId)) {
                        ProductMappingDatabase productMappingDatabase = ProductMappingDatabase.getInstance();
                        productMappingDatabase.getClass();
                        Objects.requireNonNull(productId, "productId can't be null");
                        Objects.requireNonNull(shadeId, "shadetId can't be null");
                        // ProductMappingDatabase is tried first. Only when it has no row for the
                        // pair does the same query go to SkuAndShadeIdMappingDatabase.
                        Optional findFirst = productMappingDatabase.findFirst("productId=? AND shadetId=?", new String[]{productId, shadeId});
                        if (findFirst.isPresent()) {
                            return (IdRow) findFirst.get();
                        }
                        String tag = "ProductMappingUtility";
                        Log.println(Log.WARN, tag, ("Can not get mapped id for productId=" + productId + ", shadeId=" + shadeId + ", continue to try SkuAndShadeIdMapping"));
                        SkuAndShadeIdMappingDatabase instance = SkuAndShadeIdMappingDatabase.getInstance();
                        instance.getClass();
                        findFirst = instance.findFirst("productId=? AND shadetId=?", new String[]{productId, shadeId});
                        StringBuilder stringBuilder;
                        if (findFirst.isPresent()) {
                            return (IdRow) findFirst.get();
                        }
                        stringBuilder = new StringBuilder("can not get mapped id for productId=");
                        stringBuilder.append(productId);
                        stringBuilder.append(", shadeId=");
                        stringBuilder.append(shadeId);
                        Log.d(tag, stringBuilder.toString());
                        // Once both tables miss, loading set to true turns the miss into
                        // ProductMappingFailedException, while false returns IdRow.EMPTY so the
                        // caller can carry on.
                        if (z) {
                            throw new ProductMappingFailedException(("can not get mapped id for productId=" + productId + ", shadeId=" + shadeId));
                        }
                        return IdRow.EMPTY;
                    }
                }
                throw new ProductMappingFailedException("productId and shadeId can not be empty");
            default:
                SkuHandler skuHandler = (SkuHandler) this.function;
                StringBuilder stringBuilder2 = new StringBuilder("[getSkuInfosWithGuids] mappingEnabled=");
                stringBuilder2.append(z);
                Log.println(Log.DEBUG, "SkuHandler", stringBuilder2.toString());
                ImmutableList immutableList = (ImmutableList) obj;
                Map hashMap;
                List list;
                Map hashMap2;
                // With mapping enabled, each requested shadetId is translated to a skuItemGuid
                // through ProductMappingDatabase, and two lookup maps built from the same rows are
                // kept for later. Without mapping, the IDs are used as item GUIDs directly and
                // both maps stay empty.
                if (z) {
                    List findByIds = ProductMappingDatabase.getInstance().findByIds("shadetId", immutableList);
                    List list2 = findByIds;
                    Map map = (Map) Observable.fromIterable(list2).collectInto(new HashMap(), new SkuRxFunctions(10)).blockingGet();
                    Map map2 = (Map) Observable.fromIterable(list2).collectInto(new HashMap(), new SkuRxFunctions(11)).blockingGet();
                    ImmutableList.Builder builder = new ImmutableList.Builder();
                    // Output keeps the order of the requested IDs. An ID with no accepted row
                    // leaves the Maybe empty, so blockingGet returns null and the ID is dropped;
                    // for example, IDs [a, b] where only a has a row give a one-element list.
                    for (String id : (List<String>) immutableList) {
                        // Take the first mapping row accepted for this ID.
                        Observable mappings = Observable.fromIterable(list2);
                        MappingNameMapper mappingNameMapper = new MappingNameMapper(id, 8);
                        io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(mappings,
                                mappingNameMapper);
                        Maybe first = new io.reactivex.internal.operators.observable.ObservableElementAtMaybe<>(filtered,
                                0L);
                        io.reactivex.internal.observers.BlockingMultiObserver observer = new io.reactivex.internal.observers.BlockingMultiObserver<>();
                        first.subscribe(observer);
                        IdRow idRow = (IdRow) observer.blockingGet();
                        if (idRow != null) {
                            builder.add(idRow.skuItemGuid);
                        }
                    }
                    immutableList = builder.build();
                    hashMap = map;
                    list = immutableList;
                    hashMap2 = map2;
                } else {
                    hashMap = Collections.emptyMap();
                    list = immutableList;
                    hashMap2 = Collections.emptyMap();
                }
                StringBuilder stringBuilder3 = new StringBuilder("[getSkuInfosWithGuids] mappedSkuGuids size=");
                stringBuilder3.append(list.size());
                Log.println(Log.DEBUG, "SkuHandler", stringBuilder3.toString());
                SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
                // The SkuItem query also runs on the calling thread, which must be a worker
                // thread.
                Threads.assertWorkerThread();
                Cursor cursor = null;
                List skuItems;
                try {
                    // All mapped GUIDs go into a single IN clause, escaped and joined by
                    // DBUtility, against the SkuItem table qualified with the live database.
                    cursor = readableDatabase.rawQuery(("SELECT * FROM "
                            + YMKDatabase.qualifyWithLiveDb(readableDatabase, "SkuItem") + " WHERE itemGuid IN ("
                            + DBUtility.escapeAndJoin(list) + ")"), null);
                    skuItems = SkuItemDao.readSkuItems(cursor);
                } catch (Throwable throwable) {
                    try {
                        Log.e("SkuItemDao", "[get] error", throwable);
                        throw throwable;
                    } finally {
                        IO.closeQuietly(cursor);
                    }
                }
                IO.closeQuietly(cursor);
                Log.println(Log.DEBUG, "SkuHandler", "[getSkuInfosWithGuids] skuItems size=" + skuItems.size());
                Observable items = Observable.fromIterable(skuItems);
                SkuRxFunctions skuGuidMapper = new SkuRxFunctions(23);
                List skuGuids = (List) new ObservableMap<>(items, skuGuidMapper).toList().blockingGet();
                // Product infos are keyed by SKU GUID and built from the Sku rows for the GUIDs
                // derived from the items. SkuProductMappingFunction receives the mapping flag and
                // the first mapping map.
                Map productInfos = (Map) Observable.fromIterable(SkuDao.getSkusByGuids(YMKDatabase.getReadableDatabase(), skuGuids))
                        .collectInto(new HashMap<>(), new SkuProductMappingFunction(skuHandler, z, hashMap, 2)).blockingGet();
                ImmutableList emptyIterator = ImmutableList.of();
                ImmutableList.Builder skuInfos = new ImmutableList.Builder<>();
                // Items are visited in cursor order. Each item's SKU must have a product info
                // entry, or requireNonNull throws NullPointerException and the whole call fails.
                for (SkuItemOnly skuItem : (List<SkuItemOnly>) skuItems) {
                    ProductInfo info = (ProductInfo) productInfos.get(skuItem.skuGuid);
                    Objects.requireNonNull(info);
                    Set set = SkuHandler.getProductMask(info.guid);
                    String itemGuid = skuItem.itemGuid;
                    // With mapping on, the GUID stored in SkuInfo comes from the second mapping
                    // map, keyed by item GUID; with mapping off it is the item GUID itself.
                    String skuGuid = z ? (String) hashMap2.get(itemGuid) : itemGuid;
                    // An item whose itemGuid is not in its product's mask is logged and left out,
                    // so the result can be shorter than the list of items read.
                    if (!set.contains(itemGuid)) {
                        com.renvivel.common.utility.Log.println(Log.DEBUG, "SkuHandler", "[getSkuInfos] Filter out SKU by product mask. skuGuid=" + itemGuid);
                        continue;
                    }
                    skuInfos.add(SkuInfo.create(info, skuGuid, skuItem));
                }
                List resultList = skuInfos.build();
                Log.println(Log.DEBUG, "SkuHandler", "[getSkuInfosWithGuids] skuInfos size=" + resultList.size());
                return resultList;
        }
    }
}
