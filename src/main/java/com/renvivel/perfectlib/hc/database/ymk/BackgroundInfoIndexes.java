/*
 * Holds the index list for the BackgroundInfo table: one index on its GUID column, built by
 * Contract.createIndexOnColumns.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link BackgroundInfo} table.
 */
/*package*/ abstract class BackgroundInfoIndexes {

    public static final List indexes = Collections.singletonList(Contract.createIndexOnColumns("BackgroundInfo", "GUID"));

}
