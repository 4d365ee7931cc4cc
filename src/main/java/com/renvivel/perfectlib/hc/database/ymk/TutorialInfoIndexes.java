/*
 * Supplies the single index of the TutorialInfo table, on its guid column; the class is public, so
 * code outside this package can read the list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link TutorialInfo} table.
 */
public abstract class TutorialInfoIndexes {

    public static final List indexes = Collections.singletonList(
        Contract.createIndexOnColumns("TutorialInfo", "guid")
    );

}
