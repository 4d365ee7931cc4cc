// Stand-in for the try-on SDK's SkinCareProductEntry, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.storage.database.ymk.skincare;

public class SkinCareProductEntry {
    public boolean info() { return false; }
}
