/*
 * Supplies the HairCareProduct table's single named index, index_hair_care_product_guid on the
 * Guid column; the class is public, so code outside this package can read the list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link HairCareProduct} table.
 */
public abstract class HairCareProductIndexes {

    public static final List<String> indexes = Collections.singletonList(
        Contract.createIndexOnColumn("index_hair_care_product_guid", "HairCareProduct", "Guid")
    );

}
