/*
 * Maps each Sku2.Status2 constant's ordinal to a small case number: NOT_SUPPORT 1, NOT_FOUND 2, OK
 * 3. Ordinals of any other constant stay 0. Each entry sits in its own try, so a constant missing
 * at run time leaves just its slot at 0.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;

abstract class StatusSwitchMap {

    /**
     * Sized by the number of Status2 constants, so any ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$sku$Sku2$Status = new int[Sku2.Status2.getAll().length];

    static {
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$sku$Sku2$Status[Sku2.Status2.NOT_SUPPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$sku$Sku2$Status[Sku2.Status2.NOT_FOUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$renvivel$perfectlib$ph$database$ymk$sku$Sku2$Status[Sku2.Status2.OK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
