/*
 * Defines two named indexes for the ProductMaskList table, one on productGuid and one on
 * featureType, each built by Contract.createIndexOnColumn.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Arrays;
import java.util.List;

/**
 * Indexes of {@link ProductMaskList} table.
 */
/*package*/ abstract class ProductMaskListIndexes {

    public static final List indexes = Arrays.asList(
        Contract.createIndexOnColumn("index_product_guid", "ProductMaskList", "productGuid"),
        Contract.createIndexOnColumn("index_feature_type", "ProductMaskList", "featureType")
    );

}
