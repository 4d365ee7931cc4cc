/*
 * Supplies SKU IDs for effects from one GUID map. As a Single source, it also requests inventory
 * for every key of that map and hands the emitter to the inventory callback, so the Single's
 * outcome comes from that callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;

public final class SkuInventoryLoader implements ApplyEffectCtrl.SkuIdGetter, SingleOnSubscribe {

    public final HashMap skuIdMap;

    public SkuInventoryLoader(HashMap skuIdMap_) {
        skuIdMap = skuIdMap_;
    }

    @Override
    public ApplyEffectCtrl.SkuIdGetter.Ids getIds(YMKPrimitiveData.Effect effect) {
        return MakeupCamInternal.createSkuIds(effect, skuIdMap);
    }

    @Override
    public void subscribe(SingleEmitter e) {
        // The keys are copied into a new list rather than passing the map's live key view.
        ArrayList arrayList = new ArrayList<>(skuIdMap.keySet());
        SkinCare3RecommendationHandler$2 inventoryCallback = new SkinCare3RecommendationHandler$2();
        inventoryCallback.emitter = e;
        SkinCareProduct.getInventory(arrayList, inventoryCallback);
    }
}
