// Stand-in for the try-on SDK's ColorInfo, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.makeupcam.template;

public class ColorInfo {
    public Object getIntensity() { return null; }
    public boolean getSkuItemGUID() { return false; }
    public Object getSetGUID() { return null; }
    public Object getPatternType() { return null; }
    public Object getColor() { return null; }
    public Object getSource() { return null; }
    public Object getExtraData() { return null; }
    public Object getExt2() { return null; }
    public ColorInfo(java.lang.String p0, java.lang.String p1, java.lang.Object p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6, java.lang.String p7) { }
    public ColorInfo() { }
    public ColorInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6, java.lang.String p7) { }
}
