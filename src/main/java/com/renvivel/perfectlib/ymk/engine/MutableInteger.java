package com.renvivel.perfectlib.ymk.engine;

import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * A mutable integer
 */
@KeepPublicClassMembers
public class MutableInteger {
    /**
     * The integer value
     */
    public int value;
}
