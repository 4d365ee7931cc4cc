/*
 * Supplies the single named index index_sku_guid on the skuGuid column of the Sku table, built by
 * Contract.createIndexOnColumn.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of Sku table.
 */
/*package*/ abstract class SkuItemIndex {

    public static final List indexes = Collections.singletonList(
        Contract.createIndexOnColumn("index_sku_guid", "Sku", "skuGuid")
    );

}
