/*
 * Defines two named indexes on the SkuItem table, index_sku_item_guid on itemGuid and
 * index_sku_item_sku_guid on skuGuid, in a fixed-size list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Arrays;
import java.util.List;

/**
 * Index of SkuItem table.
 */
/*package*/ abstract class SkuItemIndexes {

    public static final List indexes = Arrays.asList(
        Contract.createIndexOnColumn("index_sku_item_guid", "SkuItem", "itemGuid"),
        Contract.createIndexOnColumn("index_sku_item_sku_guid", "SkuItem", "skuGuid")
    );

}
