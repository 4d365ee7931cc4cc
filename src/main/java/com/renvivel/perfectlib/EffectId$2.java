/*
 * Checks run in order and the first match wins: earrings give subItemGuid, nail gives INVALID_ID,
 * and face or accessory gives skuGuid. Palette modes give subSubItemGuid, and any other mode gives
 * subItemGuid. effectId must be set before the call.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.concurrent.Callable;

// Resolves the pattern GUID of an EffectId from its beauty mode.
class EffectId$2 implements Callable {
    public EffectId effectId;

    /**
     * The order matters because a mode matching several checks takes the first result; for
     * example, nail never reaches the palette check.
     */
    public final String resolvePatternGuid() {
        EffectId id = effectId;
        BeautyMode mode = id.type.beautyMode;
        if (mode == BeautyMode.EARRINGS) {
            return id.subItemGuid;
        }
        if (mode == BeautyMode.NAIL) {
            return EffectId.INVALID_ID;
        }

        if (SkuTemplateUtils.isFaceOrAccessoryMode(mode)) {
            return id.skuGuid;
        }

        if (SubItemInfo.isPaletteMode(id.type.beautyMode)) {
            return id.subSubItemGuid;
        }

        return id.subItemGuid;
    }

    @Override
    public final Object call() {
        return resolvePatternGuid();
    }

    public EffectId$2() {}
}
