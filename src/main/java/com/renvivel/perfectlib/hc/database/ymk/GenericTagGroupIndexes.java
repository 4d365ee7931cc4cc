/*
 * Supplies the single index of the GenericTagGroup table, on its Type column, as an immutable list
 * built with Contract.createIndexOnColumns.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link GenericTagGroup} table.
 */
/*package*/ abstract class GenericTagGroupIndexes {

    public static final List<String> indexes = Collections.singletonList(Contract.createIndexOnColumns("GenericTagGroup", "Type"));

}
