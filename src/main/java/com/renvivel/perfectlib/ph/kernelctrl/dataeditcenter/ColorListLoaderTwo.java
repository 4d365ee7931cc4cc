/*
 * Guava CacheLoader that maps a palette id to its makeup colors. load looks up the palette with
 * TemplateUtils.findPalette and returns EffectTemplateHelper.getPaletteColors of that palette.
 * EditSession.PatternSetItem.hasChangedColors builds its per-call cache with this loader.
 */
package com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.cache.CacheLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;

final class ColorListLoaderTwo extends CacheLoader<String, List<YMKPrimitiveData.MakeupColor>> {

    @Override
    public final List<YMKPrimitiveData.MakeupColor> load(final String piD) {
        final ExecutorService executor = EffectTemplateHelper.executor;
        return EffectTemplateHelper.getPaletteColors(TemplateUtils.findPalette(piD));
    }

    public ColorListLoaderTwo() {}
}
