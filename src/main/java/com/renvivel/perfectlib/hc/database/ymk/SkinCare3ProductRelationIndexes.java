/*
 * Supplies one composite index on the SkinCare3ProductRelation table covering ProductId followed
 * by ReferencedId, as an immutable singleton list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link SkinCare3ProductRelation} table.
 */
/*package*/ abstract class SkinCare3ProductRelationIndexes {

    public static final List<String> indexes = Collections.singletonList(Contract.createIndexOnColumns("SkinCare3ProductRelation", "ProductId", "ReferencedId"));

}
