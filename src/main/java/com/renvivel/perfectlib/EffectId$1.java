/*
 * Checks run in order and the first match wins: earrings give INVALID_ID, while nail, face or
 * accessory, and palette modes give subItemGuid. Every other mode falls back to skuGuid. effectId
 * must be set before the call.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.concurrent.Callable;

// Resolves the palette GUID of an EffectId from its beauty mode.
class EffectId$1 implements Callable {
    public EffectId effectId;

    /**
     * Called during EffectId construction after the GUID fields are set, so unset GUIDs already
     * read as INVALID_ID here.
     */
    public final String resolvePaletteGuid() {
        EffectId id = effectId;
        BeautyMode mode = id.type.beautyMode;
        if (mode == BeautyMode.EARRINGS) {
            return EffectId.INVALID_ID;
        }

        if (mode == BeautyMode.NAIL) {
            return id.subItemGuid;
        }

        if (SkuTemplateUtils.isFaceOrAccessoryMode(mode)) {
            return id.subItemGuid;
        }

        if (SubItemInfo.isPaletteMode(id.type.beautyMode)) {
            return id.subItemGuid;
        }

        return id.skuGuid;
    }

    @Override
    public final Object call() {
        return resolvePaletteGuid();
    }

    public EffectId$1() {}
}
