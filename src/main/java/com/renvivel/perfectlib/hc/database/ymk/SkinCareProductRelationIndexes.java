/*
 * Supplies one composite index on the SkinCareProductRelation table over ProductId then
 * ReferencedId, built by Contract.createIndexOnColumns into an immutable list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link SkinCareProductRelation} table.
 */
/*package*/ abstract class SkinCareProductRelationIndexes {

    public static final List<String> indexes = Collections.singletonList(Contract.createIndexOnColumns("SkinCareProductRelation", "ProductId", "ReferencedId"));

}
