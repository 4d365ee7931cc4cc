// Stand-in for the try-on SDK's SkuUpdateConfig, which the tree does not hold: the options of a SKU server-update
// check (SkuHandler.checkServerUpdate); its callers only pass the default one, so it carries no settings.
package com.renvivel.perfectlib.ph.kernelctrl.sku;

public final class SkuUpdateConfig {
    public static final SkuUpdateConfig DEFAULT = new SkuUpdateConfig();

    private SkuUpdateConfig() {
    }
}
