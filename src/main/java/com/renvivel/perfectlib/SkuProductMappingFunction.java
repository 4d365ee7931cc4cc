/*
 * Plays two roles. As a Function, kind 0 turns background entries into ProductInfo objects and any
 * other kind starts the SKU query for a single guid. As a BiConsumer, it adds a ProductInfo for
 * each Sku to a HashMap keyed by SKU guid. The untyped fields change type with the role: handler
 * is a SkuHandler or a ProgressCallback, and extra is an AtomicReference, a guid String or a
 * guid-to-product Map.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Triple;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class SkuProductMappingFunction implements Function, BiConsumer {
    public final Object handler;
    public final boolean useBackground;
    public final Object extra;
    public final int kind;

    public SkuProductMappingFunction(Object handler, boolean useBackground, Object extra, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.useBackground = useBackground;
        this.extra = extra;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                List list = (List) object;
                SkuHandler skuHandler = (SkuHandler) this.handler;
                ProductMappingUtility.SkuToProductMapperInterface mapper = ProductMappingUtility.SkuToProductMapperInterface.identity;
                // Without the flag, each guid maps to itself through the identity mapper. With it,
                // guids go through the mapper for the BACKGROUND feature type.
                if (this.useBackground) {
                    mapper = new ProductMappingUtility.SkuToProductMapper(SkuBeautyMode.FeatureType.BACKGROUND);
                }
                LinkedList products = new LinkedList<>();
                for (BackgroundInfo background : (List<BackgroundInfo>) list) {
                    String productId = mapper.getProductId2(background.guid);
                    // Entries the mapper reports as "N/A" are dropped and the shared status is set
                    // to MAPPING_INCOMPLETE. Nothing here resets it, so a single miss marks the
                    // whole list.
                    if (productId.equals("N/A")) {
                        ((AtomicReference) this.extra).set(SkuHandler.ListStatus.MAPPING_INCOMPLETE);
                        continue;
                    }
                    products.add(new ProductInfo(productId, background, skuHandler.imageSource));
                }
                // The result is an immutable copy in input order, without the dropped entries.
                return ImmutableList.copyOf(products);
            }
            default: {
                Triple triple = (Triple) object;
                ((ProgressCallback) this.handler).onProgress(0.0);
                String guid = (String) this.extra;
                Observable observable;
                // With the flag, the guid is queried as a shade id at normal priority and the
                // returned iterable is flattened by MultiFunction(2). Otherwise, membership in the
                // Triple's third set decides between the background metadata query and the SKU-set
                // fetch.
                if (this.useBackground) {
                    Set set = Collections.singleton(guid);
                    SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder builder = new SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder();
                    builder.priority = NetworkTaskManager.TaskPriority.NORMAL;
                    SkuManager.SkuManagerOptions options = new SkuManager.SkuManagerOptions(builder);
                    Single single = SkuManager.queryByShadeIds(set, options);
                    observable = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(single,
                            new MultiFunction(2));
                } else {
                    observable = ((Set) triple.third).contains(guid)
                            ? ApplyEffectUtility.queryBackgroundMetadata(Collections.singleton(guid))
                            : ApplyEffectUtility.fetchSkuSetSingle(0, Collections.singleton(guid));
                }
                return observable;
            }
        }
    }

    @Override
    public void accept(Object object, Object object2) {
        HashMap map = (HashMap) object;
        Sku sku = (Sku) object2;
        SkuHandler skuHandler = (SkuHandler) this.handler;
        BeautyMode beautyMode = BeautyMode.valueOfSkuFeatureType(sku.getType());
        PerfectEffect effect = PerfectEffect.of(beautyMode, ItemSubType.of(beautyMode, sku.featureSubtype));
        String productId;
        if (this.useBackground) {
            productId = (String) ((Map) this.extra).get(sku.getSkuGuid());
            // With the flag, SKUs missing from the guid-to-product map are skipped; without it,
            // the SKU guid also serves as the product id. A later SKU with the same guid
            // overwrites the earlier map entry.
            if (productId == null) {
                return;
            }
        } else {
            productId = sku.getSkuGuid();
        }
        map.put(sku.getSkuGuid(), new ProductInfo(effect, productId, sku, skuHandler.imageSource));
    }
}
