/*
 * Declares the index list for the ConditionalInfo table, holding one entry from
 * Contract.createIndexOnColumns on the GUID column in an immutable singleton list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link ConditionalInfo} table.
 */
/*package*/ abstract class ConditionalInfoIndexes {

    public static final List<String> indexes = Collections.singletonList(Contract.createIndexOnColumns("ConditionalInfo", "GUID"));

}
