// Stand-in for the try-on SDK's public FitzpatrickScale, which the tree does not hold: the skin
// type (1 to 6) a shade finder detection reports, UNKNOWN when it has none.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

@Keep
public enum FitzpatrickScale {
    UNKNOWN,
    TYPE1,
    TYPE2,
    TYPE3,
    TYPE4,
    TYPE5,
    TYPE6
}
