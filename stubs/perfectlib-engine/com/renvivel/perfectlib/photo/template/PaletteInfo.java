// Stand-in for the try-on SDK's PaletteInfo, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class PaletteInfo {
    public PaletteInfo(java.lang.String p0, java.lang.Object p1, int p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.Object p6, boolean p7, java.lang.String p8, java.lang.String p9, java.lang.String p10, java.lang.String p11, java.lang.String p12) { }
    public PaletteInfo() { }
}
