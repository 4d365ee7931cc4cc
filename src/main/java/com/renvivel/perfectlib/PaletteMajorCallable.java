/*
 * Produces palette data for one VtoDetail.PaletteMajor, deferred until call(). Mode 0 returns a
 * Single list of VtoPalette built from the major's SKU: one palette per sub item when the SKU's
 * beauty mode is a palette mode, and a single PaletteMajor otherwise. Any other mode returns the
 * SKU's sub items directly.
 */
package com.renvivel.perfectlib;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.concurrent.Callable;

public final class PaletteMajorCallable implements Callable {
    public final int mode;
    public final VtoDetail.PaletteMajor major;

    public PaletteMajorCallable(VtoDetail.PaletteMajor paletteMajor, int mode) {
        this.mode = mode;
        this.major = paletteMajor;
    }

    @Override
    public Object call() {
        VtoDetail.PaletteMajor paletteMajor = this.major;
        switch (this.mode) {
            case 0: {
                SkuInfo skuInfo = paletteMajor.skuInfo;
                Observable observable;
                if (SubItemInfo.isPaletteMode(skuInfo.beautyMode)) {
                    // One palette per sub item.
                    Observable subItems = Observable.fromIterable(SubItemInfo.getSubItems(skuInfo));
                    ObservableMap palettes = new ObservableMap<>(subItems, new VtoPaletteMapper(paletteMajor, 1));
                    Function function = Functions.castFunction(VtoPalette.class);
                    // castFunction only casts, so each mapped element must already be a VtoPalette
                    // or a ClassCastException occurs when the list is collected.
                    observable = new ObservableMap<>(palettes, function);
                } else {
                    Observable palettes = Observable.fromArray(new VtoPalette.PaletteMajor[]{new VtoPalette.PaletteMajor(paletteMajor.productInfo, skuInfo)});
                    Function function = Functions.castFunction(VtoPalette.class);
                    observable = new ObservableMap<>(palettes, function);
                }
                // toList collects the palettes in sub item order once it is subscribed; no mapping
                // runs before then.
                return observable.toList();
            }
            default:
                return SubItemInfo.getSubItems(paletteMajor.skuInfo);
        }
    }
}
