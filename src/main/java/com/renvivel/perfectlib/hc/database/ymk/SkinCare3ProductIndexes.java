/*
 * Supplies one index on the SkinCare3Product table's ProductId column, built by
 * Contract.createIndexOnColumns into an immutable singleton list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link SkinCare3Product} table.
 */
/*package*/ abstract class SkinCare3ProductIndexes {

    public static final List<String> indexes = Collections.singletonList(Contract.createIndexOnColumns("SkinCare3Product", "ProductId"));

}
