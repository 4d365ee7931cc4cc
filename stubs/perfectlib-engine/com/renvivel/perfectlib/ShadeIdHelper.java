// Stand-in for the try-on SDK's ShadeIdHelper, which the tree does not hold: turns a shade id of a
// VtoSetting into the SKU guid it names, through the SKU and shade id mapping table.
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.google.common.base.Optional;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;

public final class ShadeIdHelper {
    private ShadeIdHelper() {
    }

    /** The mapped SKU guid, or "" when the shade id is empty or not in the mapping table. */
    public static String toSkuGuid(String shadeId) {
        if (TextUtils.isEmpty(shadeId)) {
            return "";
        }
        final Optional row = SkuAndShadeIdMappingDatabase.getInstance().findByShadeId(shadeId);
        return row.isPresent() ? ((IdRow) row.get()).skuItemGuid : "";
    }
}
