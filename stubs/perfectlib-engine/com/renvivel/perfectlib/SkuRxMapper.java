// Stand-in for the try-on SDK's SkuRxMapper (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does. Id 11 (SkuSetUnit.queryAndSyncToDB) turns a SKU-set
// SkuResponse into its payloads, as ResponseFunction(11) does for SkuRxFunctions case 26.
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;

public final class SkuRxMapper extends StandInLambda {
    public SkuRxMapper(int id) {
        super(id);
    }

    @Override
    public Object apply(Object value) {
        if (id == 11 && value instanceof SkuResponse) {
            return ((SkuResponse) value).getPayloads();
        }
        return super.apply(value);
    }
}
