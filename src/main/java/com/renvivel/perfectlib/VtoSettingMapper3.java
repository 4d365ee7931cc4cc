/*
 * Copies a VtoSetting with the product and SKU GUIDs of a database ID row. Both modes build the
 * same result and differ only in which class they make sure is initialized first.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import io.reactivex.functions.Function;

import java.util.concurrent.ThreadPoolExecutor;

public final class VtoSettingMapper3 implements Function {

    public final int mode;
    public final VtoSetting setting;

    public VtoSettingMapper3(VtoSetting setting, final int mode) {
        this.mode = mode;
        this.setting = setting;
    }

    @Override
    public final Object apply(Object obj) {
        // Every result is seeded from this held setting through VtoSetting.builder.
        final VtoSetting this_ = this.setting;

        switch (this.mode) {
            case 0:
                final IdRow idRow = (IdRow) obj;
                // Reading the field makes sure MakeupCamInternal is initialized.
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // skuGuid becomes the product GUID and skuItemGuid the SKU GUID, while the rest
                // comes from the builder seeded with the held setting.
                return VtoSetting.builder(this_).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
            default:
                final IdRow row = (IdRow) obj;
                // Reading the field makes sure PhotoMakeupInternal is initialized.
                int initState = PhotoMakeupInternal.ZERO;
                return VtoSetting.builder(this_).setProductGuid(row.skuGuid).setSkuGuid(row.skuItemGuid).build();
        }
    }
}
