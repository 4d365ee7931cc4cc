/*
 * Turns an IdRow into a VtoSetting, and every kind behaves the same. When the row is the
 * IdRow.EMPTY sentinel, it builds a new setting holding only the stored setting's productGuid. It
 * adds that setting to the shared list and returns it. Otherwise it copies the stored setting and
 * replaces its ids with the row's ids. The list is the caller's own, so mapping has the side
 * effect of adding one entry per EMPTY row seen.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class VtoSettingMapper2 implements Function {
    public final int kind;
    public final ArrayList list;
    public final VtoSetting setting;

    public VtoSettingMapper2(VtoSetting vtoSetting, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.setting = vtoSetting;
        this.list = arrayList;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        ArrayList arrayList = this.list;
        VtoSetting vtoSetting = this.setting;
        int i = this.kind;
        // The cast comes before the switch, so a non-IdRow input fails for every kind. A null
        // input passes the cast, is not EMPTY, and then fails on the field reads below.
        IdRow idRow = (IdRow) obj;
        switch (i) {
            case 0:
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // This is an identity check, so only the EMPTY instance itself takes this path. A
                // different row with blank fields goes down the copy path.
                if (IdRow.EMPTY == idRow) {
                    // builder() with no argument starts fresh, so every other field of the stored
                    // setting is dropped here. Only productGuid carries over.
                    VtoSetting build = VtoSetting.builder().setProductGuid(vtoSetting.productGuid).build();
                    // Only the EMPTY case adds to the list. Rows that are found are returned
                    // without being recorded.
                    arrayList.add(build);
                    return build;
                }
                // The names cross: the row's skuGuid becomes productGuid and its skuItemGuid
                // becomes skuGuid. All other fields are kept from the stored setting.
                return VtoSetting.builder(vtoSetting).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
            case 1:
                // trigger is not used in building the result, so kind 1 returns the same settings
                // as kind 0.
                int trigger = PhotoMakeupInternal.ZERO;
                if (IdRow.EMPTY == idRow) {
                    VtoSetting build2 = VtoSetting.builder().setProductGuid(vtoSetting.productGuid).build();
                    arrayList.add(build2);
                    return build2;
                }
                return VtoSetting.builder(vtoSetting).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
            case 2:
                if (IdRow.EMPTY == idRow) {
                    VtoSetting build3 = VtoSetting.builder().setProductGuid(vtoSetting.productGuid).build();
                    arrayList.add(build3);
                    return build3;
                }
                return VtoSetting.builder(vtoSetting).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
            case 3:
                if (IdRow.EMPTY == idRow) {
                    VtoSetting build4 = VtoSetting.builder().setProductGuid(vtoSetting.productGuid).build();
                    arrayList.add(build4);
                    return build4;
                }
                return VtoSetting.builder(vtoSetting).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
            case 4:
                if (IdRow.EMPTY == idRow) {
                    VtoSetting build5 = VtoSetting.builder().setProductGuid(vtoSetting.productGuid).build();
                    arrayList.add(build5);
                    return build5;
                }
                return VtoSetting.builder(vtoSetting).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
            case 5:
                if (IdRow.EMPTY == idRow) {
                    VtoSetting build6 = VtoSetting.builder().setProductGuid(vtoSetting.productGuid).build();
                    arrayList.add(build6);
                    return build6;
                }
                return VtoSetting.builder(vtoSetting).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
            // Any kind above 5 or below 0 lands here and gets the same mapping as kinds 0 to 5.
            default:
                if (IdRow.EMPTY == idRow) {
                    VtoSetting build7 = VtoSetting.builder().setProductGuid(vtoSetting.productGuid).build();
                    arrayList.add(build7);
                    return build7;
                }
                return VtoSetting.builder(vtoSetting).setProductGuid(idRow.skuGuid).setSkuGuid(idRow.skuItemGuid).build();
        }
    }
}
