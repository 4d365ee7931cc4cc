// Stand-in for the try-on SDK's MakeupItemStatus, which the tree does not hold: the state of a
// look or SKU set in the local database against the server.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

@Keep
public enum MakeupItemStatus {
    NOT_FOUND,
    NOT_SUPPORTED,
    UPDATED,
    OUTDATED
}
