package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.cache.CacheLoader;

/**
 * {@code PaletteCacheLoader} loads palettes by key through {@link TemplateUtils}.
 */
class PaletteCacheLoader extends CacheLoader<String, YMKPrimitiveData.Palette> {

    /**
     * Loads the palette for the given key.
     *
     * @param key the key whose palette should be loaded
     * @return the palette associated with {@code key}
     */
    @Override
    public YMKPrimitiveData.Palette load(String key) {
        // Each call goes straight to TemplateUtils; any caching comes from the cache this loader
        // is built into.
        return TemplateUtils.loadPalette(key);
    }
}
