/*
 * Applies a list of makeup effects to the LiveSettingCtrl held by an EffectListLoader, then
 * returns the same list. call() walks the effects in order. It first applies any pattern, then
 * branches on the effect type. Some branches store a palette or tone list in the controller's
 * lookupLists, keyed by palette GUID, before the apply calls for that effect. Both public fields
 * must be set before call() runs. The walk ends right after the first effect whose type is not
 * face art, contour, eye shadow, eye liner or blush.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

final class EffectApplyTask implements Callable<List<YMKPrimitiveData.Effect>> {
    /**
     * Effects in the order they are applied; call() returns this same list object, not a copy.
     */
    public List<YMKPrimitiveData.Effect> effects;
    /**
     * Supplies the LiveSettingCtrl that every apply call and every lookup-list write in this class
     * goes to.
     */
    public EffectListLoader settings;

    @Override
    public final List<YMKPrimitiveData.Effect> call() {
        // Eye shadow, eye liner and blush are each applied only by their first effect.
        boolean eyeShadowApplied = false;
        boolean eyeLinesApplied = false;
        boolean blushApplied = false;

        for (YMKPrimitiveData.Effect effect : this.effects) {
            // Runs for any effect type that carries a pattern GUID, before the type-specific
            // branch below.
            if (effect.getPatternGUID() != null) {
                EffectTemplateHelper.applyPatternEffect(this.settings.liveSettingCtrl, effect.getPatternGUID(), effect.getEffectType());
            }

            BeautyMode effectType = effect.getEffectType();
            // Face contour effects never reach applyEffect; they are applied through palette
            // subtypes instead.
            if (effectType == BeautyMode.FACE_CONTOUR) {
                this.setPaletteList(effect);
                LiveSettingCtrl liveSettingCtrl = this.settings.liveSettingCtrl;
                // -1 marks "no mask index". Otherwise the index picks a Mask from the list stored
                // under the pattern GUID, and that mask's position selects the one subtype to
                // apply; any other position applies nothing.
                if (effect.getPatternMaskIndex() != -1) {
                    // The list stored under the pattern GUID must hold a Mask at this index, or
                    // the cast or the get fails.
                    YMKPrimitiveData.Mask mask = (YMKPrimitiveData.Mask) liveSettingCtrl.getListByKey(effect.getPatternGUID()).get(effect.getPatternMaskIndex());
                    switch (mask.getPosition()) {
                        case HIGHLIGHT:
                            EffectTemplateHelper.applyPaletteSubType(liveSettingCtrl, effect.getEffectType(), effect.getPaletteGUID(), ItemSubType.HIGHLIGHT);
                            break;
                        case CONTOUR:
                            EffectTemplateHelper.applyPaletteSubType(liveSettingCtrl, effect.getEffectType(), effect.getPaletteGUID(), ItemSubType.CONTOUR);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a mask index both highlight and contour are applied.
                    EffectTemplateHelper.applyPaletteSubType(liveSettingCtrl, effect.getEffectType(), effect.getPaletteGUID(), ItemSubType.HIGHLIGHT);
                    EffectTemplateHelper.applyPaletteSubType(liveSettingCtrl, effect.getEffectType(), effect.getPaletteGUID(), ItemSubType.CONTOUR);
                }
            } else if (effectType == BeautyMode.EYE_SHADOW || effect.getEffectType() == BeautyMode.EYE_LINES
                    || effect.getEffectType() == BeautyMode.BLUSH) {
                // The palette list is loaded for every effect of these three types, even for later
                // duplicates that the flags below skip. A duplicate still replaces the list stored
                // for its palette GUID.
                this.setPaletteList(effect);
                if (!eyeShadowApplied && effect.getEffectType() == BeautyMode.EYE_SHADOW) {
                    this.applyEffect(effect);
                    eyeShadowApplied = true;
                }

                if (!eyeLinesApplied && effect.getEffectType() == BeautyMode.EYE_LINES) {
                    this.applyEffect(effect);
                    eyeLinesApplied = true;
                }

                if (!blushApplied && effect.getEffectType() == BeautyMode.BLUSH) {
                    this.applyEffect(effect);
                    blushApplied = true;
                }
            } else if (effect.getEffectType() == BeautyMode.SKIN_TONER) {
                // Skin toner stores the list from loadPaletteList rather than the single palette
                // that setPaletteList unwraps.
                this.setToneList(effect);
                this.applyEffect(effect);
            } else {
                this.applyEffect(effect);
            }

            // Only face art, contour, eye shadow, eye liner and blush effects let the loop go on.
            if (effect.getEffectType() != BeautyMode.FACE_ART && effect.getEffectType() != BeautyMode.FACE_CONTOUR && effect.getEffectType() != BeautyMode.EYE_SHADOW && effect.getEffectType() != BeautyMode.EYE_LINES && effect.getEffectType() != BeautyMode.BLUSH) {
                // For example, with [EYE_SHADOW, SKIN_TONER, BLUSH] the shadow and the toner are
                // applied, then the loop stops, so BLUSH is never visited.
                break;
            }
        }

        return this.effects;
    }

    private void setPaletteList(YMKPrimitiveData.Effect effect) {
        String paletteGuid = effect.getPaletteGUID();
        // The helper's result is unwrapped with get() and cast to a Collection. Its items are then
        // copied into a new ArrayList, so the stored list is a separate object from the loaded
        // one.
        Collection palette = (Collection) EffectTemplateHelper.loadPalette(TemplateUtils.toPathKey(paletteGuid)).get();
        List paletteList = new ArrayList();
        paletteList.addAll(palette);

        this.settings.liveSettingCtrl.lookupLists.put(effect.getPaletteGUID(), paletteList);
    }

    private void applyEffect(YMKPrimitiveData.Effect effect) {
        EffectListLoader loader = this.settings;
        BeautyMode effectType = effect.getEffectType();
        String guid;
        // Face or accessory modes are applied by pattern GUID; every other mode is applied by
        // palette GUID.
        if (SkuTemplateUtils.isFaceOrAccessoryMode(effect.getEffectType())) {
            guid = effect.getPatternGUID();
        } else {
            guid = effect.getPaletteGUID();
        }

        EffectTemplateHelper.applyEffect(loader.liveSettingCtrl, guid, effectType);
    }

    private void setToneList(YMKPrimitiveData.Effect effect) {
        String paletteGuid = effect.getPaletteGUID();
        // The path key is built from the palette GUID, and the copy is stored under that same
        // GUID, as in setPaletteList.
        List toneList = EffectTemplateHelper.loadPaletteList(TemplateUtils.toPathKey(paletteGuid));

        List paletteList = new ArrayList();
        paletteList.addAll(toneList);

        this.settings.liveSettingCtrl.lookupLists.put(effect.getPaletteGUID(), paletteList);
    }
}
