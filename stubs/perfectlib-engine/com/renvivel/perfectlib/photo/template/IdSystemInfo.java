// Stand-in for the try-on SDK's IdSystemInfo, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class IdSystemInfo {
    public IdSystemInfo(java.lang.String p0, java.lang.String p1, long p2) { }
    public IdSystemInfo() { }
    public IdSystemInfo(java.lang.String p0, java.util.List<java.lang.Object> p1, long p2) { }
}
