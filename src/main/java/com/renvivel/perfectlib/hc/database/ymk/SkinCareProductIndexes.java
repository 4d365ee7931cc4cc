/*
 * Supplies one index on the SkinCareProduct table's ProductId column, built by
 * Contract.createIndexOnColumns into an immutable list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link SkinCareProduct} table.
 */
/*package*/ abstract class SkinCareProductIndexes {

    public static final List<String> indexes = Collections.singletonList(Contract.createIndexOnColumns("SkinCareProduct", "ProductId"));

}
