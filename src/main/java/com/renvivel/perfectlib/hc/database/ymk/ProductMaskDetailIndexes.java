/*
 * Defines two named indexes on the ProductMaskDetail table, index_product_guid on productGuid and
 * index_feature_type on featureType, in a fixed-size list from Arrays.asList.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Arrays;
import java.util.List;

/**
 * Indexes of {@link ProductMaskDetail} table.
 */
/*package*/ abstract class ProductMaskDetailIndexes {

    public static final List indexes = Arrays.asList(
        Contract.createIndexOnColumn("index_product_guid", "ProductMaskDetail", "productGuid"),
        Contract.createIndexOnColumn("index_feature_type", "ProductMaskDetail", "featureType")
    );

}
