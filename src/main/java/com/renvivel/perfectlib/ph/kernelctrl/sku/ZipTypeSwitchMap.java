/*
 * Maps the ordinal of each SkuFiles.ZipType constant to a case number: CONTENT_ZIP 1, IMAGE_ZIP 2,
 * with other ordinals left at 0. A constant missing at run time leaves only its own slot at 0.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

abstract class ZipTypeSwitchMap {

    public static final int[] $SwitchMap$com$renvivel$perfectlib$ph$kernelctrl$sku$SkuFiles$ZipType = new int[SkuFiles.ZipType.allValues().length];

    static {
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$kernelctrl$sku$SkuFiles$ZipType[SkuFiles.ZipType.CONTENT_ZIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$kernelctrl$sku$SkuFiles$ZipType[SkuFiles.ZipType.IMAGE_ZIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
