// Stand-in for the try-on SDK's Fitzpatrick skin type scale, which the tree does not hold: the
// shade finder's report gives 0 (unknown) or types 1 to 6, which SelraTiaData maps onto these.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum FitzpatrickScale {
    UNKNOWN,
    TYPE1,
    TYPE2,
    TYPE3,
    TYPE4,
    TYPE5,
    TYPE6
}
