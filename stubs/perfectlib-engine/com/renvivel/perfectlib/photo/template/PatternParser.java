// Stand-in for the try-on SDK's PatternParser, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;

import java.util.Collections;
import java.util.List;

public class PatternParser {
    /** The items of a pattern (CaseDispatcher maps them into SubItemInfo options); the SDK's item parse is not in
     *  the tree, so a pattern gives no items. */
    public static List parseItems(YMKPrimitiveData.Pattern pattern) {
        return Collections.emptyList();
    }
}
