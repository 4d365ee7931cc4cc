/*
 * Immutable holder of a guid, a color-set guid, color and shape counts and an index, all final and
 * set once by the constructor.
 */
package com.renvivel.perfectlib.ph.database.ymk.palette;

public final class PaletteColorSetInfo {
    public final String guid;
    public final String colorSetGuid;
    public final int colorCount;
    public final int shapeCount;
    public final int index;

    public PaletteColorSetInfo(String guid, String colorSetGuid, int colorCount, int shapeCount, int index) {
        this.guid = guid;
        this.colorSetGuid = colorSetGuid;
        this.colorCount = colorCount;
        this.shapeCount = shapeCount;
        this.index = index;
    }
}
