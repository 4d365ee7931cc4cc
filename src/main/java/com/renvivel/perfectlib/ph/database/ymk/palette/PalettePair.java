/*
 * Immutable pair of two strings, first and second, set once by the constructor.
 */
package com.renvivel.perfectlib.ph.database.ymk.palette;

public final class PalettePair {
    public final String first;
    public final String second;

    public PalettePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
