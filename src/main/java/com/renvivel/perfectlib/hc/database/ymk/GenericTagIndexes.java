/*
 * Supplies one composite index on the GenericTag table over Type then TagGroupId, wrapped in an
 * immutable singleton list.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.hc.database.Contract;

import java.util.Collections;
import java.util.List;

/**
 * Index of {@link GenericTag} table.
 */
/*package*/ abstract class GenericTagIndexes {

    public static final List<String> indexes = Collections.singletonList(
        Contract.createIndexOnColumns("GenericTag", "Type", "TagGroupId")
    );

}
