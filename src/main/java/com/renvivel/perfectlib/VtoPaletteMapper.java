/*
 * Wraps each SubItemInfo with the product info of a stored VtoDetail.PaletteMajor. Kind 0 yields a
 * VtoPattern.SubPalette when isPaletteMode(beautyMode) holds, otherwise a VtoPattern.PaletteMajor.
 * Any other kind yields a VtoPalette.SubPalette, which also carries skuInfo.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Function;

public final class VtoPaletteMapper implements Function {

    // Selects which pattern type this instance builds.
    public final int kind;
    public final VtoDetail.PaletteMajor paletteMajor;

    public VtoPaletteMapper(VtoDetail.PaletteMajor paletteMajor, int kind) {
        this.kind = kind;
        this.paletteMajor = paletteMajor;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        SubItemInfo subItemInfo = (SubItemInfo) obj;
        switch (this.kind) {
            case 0:
                // The beauty mode comes from the stored palette's skuInfo, not from the incoming
                // item, so every item mapped by one instance takes the same branch.
                if (SubItemInfo.isPaletteMode(this.paletteMajor.skuInfo.beautyMode)) {
                    return new VtoPattern.SubPalette(this.paletteMajor.productInfo, subItemInfo);
                }
                return new VtoPattern.PaletteMajor(this.paletteMajor.productInfo, subItemInfo);
            default:
                return new VtoPalette.SubPalette(this.paletteMajor.productInfo, this.paletteMajor.skuInfo, subItemInfo);
        }
    }
}
