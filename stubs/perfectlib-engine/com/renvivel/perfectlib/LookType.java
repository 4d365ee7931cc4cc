// Stand-in for the try-on SDK's public LookType, which the tree does not hold: the kind of look a
// LookHandler call works on.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

@Keep
public enum LookType {
    MAKEUP,
    NAIL,
    JEWELRY
}
