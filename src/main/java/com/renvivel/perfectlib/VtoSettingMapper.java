/*
 * Acts both as the mapping step and as the filter in reactive chains that resolve VtoSetting SKUs
 * and SKU sets, sharing one collected list between steps. apply() turns a VtoSetting into a Single
 * that resolves its SKU through ProductMappingUtility.fetchMapping, or appends a setting to
 * collected and returns its SKU GUID, or pairs an incoming list with collected. test() keeps a SKU
 * entry only when it is newer than the SKU set with the same ID in collected. Kind picks the
 * apply() branch and the kind handed to VtoSettingMapper2.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ThreadPoolExecutor;

public final class VtoSettingMapper implements Function, Predicate {
    /**
     * Shared with the VtoSettingMapper2 instances created here and returned by reference inside
     * Pairs, so later additions are visible to whoever holds a pair. test() casts its elements to
     * SkuSet, while apply() adds VtoSetting objects.
     */
    public final ArrayList collected;
    public final int kind;
    
    public VtoSettingMapper(final ArrayList collected, final int kind) {
        this.kind = kind;
        this.collected = collected;
    }
    
    /**
     * The return type differs by kind: a Single for 0, 1, 2, 3, 5, 6 and 8, a String for 4, 7, 13
     * and 14, and a Pair for 9 to 12, 15 and any other value.
     */
    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                final VtoSetting settingOut = (VtoSetting)o;
                // Kinds 0 and 6 always fetch a mapping, whatever the SKU GUID; VtoSettingMapper2
                // gets kind 2 for kind 0 and kind 6 for kind 6.
                return new SingleMap<>(ProductMappingUtility.fetchMapping(settingOut.productGuid, settingOut.skuGuid), new VtoSettingMapper2(settingOut, this.collected, 2));
            }
            case 1: {
                final VtoSetting settingOut2 = (VtoSetting)o;
                // Kinds 1, 2, 3, 5 and 8 skip the lookup when the SKU GUID is already valid and
                // emit the setting unchanged; otherwise they fetch a mapping and pass
                // VtoSettingMapper2 kind 4, 3, 5, 0 and 1 respectively.
                return SkuSetUnit.isValidSkuValue(settingOut2.skuGuid) ? Single.just(settingOut2) : new SingleMap<>(ProductMappingUtility.fetchMapping(settingOut2.productGuid, settingOut2.skuGuid), new VtoSettingMapper2(settingOut2, this.collected, 4));
            }
            case 2: {
                final VtoSetting settingOut3 = (VtoSetting)o;
                return SkuSetUnit.isValidSkuValue(settingOut3.skuGuid) ? Single.just(settingOut3) : new SingleMap<>(ProductMappingUtility.fetchMapping(settingOut3.productGuid, settingOut3.skuGuid), new VtoSettingMapper2(settingOut3, this.collected, 3));
            }
            case 3: {
                final VtoSetting settingOut4 = (VtoSetting)o;
                return SkuSetUnit.isValidSkuValue(settingOut4.skuGuid) ? Single.just(settingOut4) : new SingleMap<>(ProductMappingUtility.fetchMapping(settingOut4.productGuid, settingOut4.skuGuid), new VtoSettingMapper2(settingOut4, this.collected, 5));
            }
            case 4: {
                final VtoSetting settingOut5 = (VtoSetting)o;
                final ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Kinds 4, 7, 13 and 14 record the setting in collected before returning its SKU
                // GUID.
                this.collected.add(settingOut5);
                return settingOut5.skuGuid;
            }
            case 5: {
                final VtoSetting settingOut6 = (VtoSetting)o;
                final ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                return SkuSetUnit.isValidSkuValue(settingOut6.skuGuid) ? Single.just(settingOut6) : new SingleMap<>(ProductMappingUtility.fetchMapping(settingOut6.productGuid, settingOut6.skuGuid), new VtoSettingMapper2(settingOut6, this.collected, 0));
            }
            case 6: {
                final VtoSetting settingOut7 = (VtoSetting)o;
                return new SingleMap<>(ProductMappingUtility.fetchMapping(settingOut7.productGuid, settingOut7.skuGuid), new VtoSettingMapper2(settingOut7, this.collected, 6));
            }
            case 7: {
                final VtoSetting settingOut8 = (VtoSetting)o;
                final int initState = PhotoMakeupInternal.ZERO;
                this.collected.add(settingOut8);
                return settingOut8.skuGuid;
            }
            case 8: {
                final VtoSetting settingOut9 = (VtoSetting)o;
                final int initState = PhotoMakeupInternal.ZERO;
                return SkuSetUnit.isValidSkuValue(settingOut9.skuGuid) ? Single.just(settingOut9) : new SingleMap<>(ProductMappingUtility.fetchMapping(settingOut9.productGuid, settingOut9.skuGuid), new VtoSettingMapper2(settingOut9, this.collected, 1));
            }
            case 9: {
                return Pair.create((List)o, this.collected);
            }
            case 10: {
                return Pair.create((List)o, this.collected);
            }
            case 11: {
                return Pair.create((List)o, this.collected);
            }
            case 12: {
                return Pair.create((List)o, this.collected);
            }
            case 13: {
                final VtoSetting settingOut10 = (VtoSetting)o;
                this.collected.add(settingOut10);
                return settingOut10.skuGuid;
            }
            case 14: {
                final VtoSetting settingOut11 = (VtoSetting)o;
                this.collected.add(settingOut11);
                return settingOut11.skuGuid;
            }
            case 15: {
                return Pair.create((List)o, this.collected);
            }
            default: {
                return Pair.create((List)o, this.collected);
            }
        }
    }
    
    @Override
    public boolean test(final Object o) {
        final SkuResponse.SkuEntry skuEntry = (SkuResponse.SkuEntry)o;
        boolean newer = false;
        try {
            // first collected SKU set with the same ID; none found is an error
            final Iterator iterator = this.collected.iterator();
            SkuSet skuSet;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                skuSet = (SkuSet)iterator.next();
            } while (!skuSet.skuSetId.equalsIgnoreCase(skuEntry.guid));
            // An entry passes only when its payload lastModified is strictly greater than the
            // stored set's: a stored 100 against an entry of 150 passes, and equal values fail.
            if (skuEntry.payload.lastModified > skuSet.lastModified) {
                newer = true;
            }
        }
        catch (Throwable t) {
            // A missing ID, a wrong element type or a null field all end up here and are logged,
            // leaving newer false, so the entry is filtered out.
            Log.e("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] rawData filtered, SKU set ID=" + skuEntry.guid, t);
        }
        return newer;
    }
}
