// Stand-in for the try-on SDK's CUITracking, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CUITracking {
    public void delete() { }
    public long swigCPtr;
    public CUITracking(java.lang.String p0) { }
    public CUITracking() { }
}
