/*
 * A cache loader that builds a new ConfigurationBuilder for each BeautyMode key. It builds it from
 * the owner and enabled flag stored in its public fields. A true sticky flag on template is then
 * carried over to the builder.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.cache.CacheLoader;

class ApplyEffectCtrl$1 extends CacheLoader<BeautyMode, ApplyEffectCtrl.ConfigurationBuilder> {
    public boolean enabled;
    public ApplyEffectCtrl.ConfigurationBuilder template;
    public ApplyEffectCtrl owner;

    public ApplyEffectCtrl$1() {
    }

    @Override
    public final ApplyEffectCtrl.ConfigurationBuilder load(final BeautyMode key) {
        final BeautyMode mode = (BeautyMode)key;
        ApplyEffectCtrl owner = this.owner;
        final ApplyEffectCtrl.ConfigurationBuilder builder = new ApplyEffectCtrl.ConfigurationBuilder(owner, mode, this.enabled);
        // New builders inherit the template's flag
        if (template.sticky) {
            builder.sticky = true;
        }
        return builder;
    }
}
