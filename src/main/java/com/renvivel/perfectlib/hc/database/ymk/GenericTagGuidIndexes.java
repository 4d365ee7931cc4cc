/*
 * Supplies one composite index for the GenericTagGuid table spanning Type, SubType, TagId and Is3d
 * in that order, built by Contract.createIndexOnColumns.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link GenericTagGuid} table.
 */
/*package*/ abstract class GenericTagGuidIndexes {

    public static final List<String> indexes = Collections.singletonList(Contract.createIndexOnColumns("GenericTagGuid", "Type", "SubType", "TagId", "Is3d"));

}
