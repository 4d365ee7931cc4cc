/*
 * Holds the int constant LEVEL_NONE, set to zero in a static initializer.
 */
package com.renvivel.uma;

abstract class Hex {
    public static final int LEVEL_NONE;

    static {
        LEVEL_NONE = 0;
        "0123456789ABCDEF".toCharArray();
    }
}
