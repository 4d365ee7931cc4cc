// Stand-in for the try-on SDK's CImageBuffer, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CImageBuffer {
    public long swigCPtr;
    public void delete() { }
    public CImageBuffer(java.lang.Object p0) { }
    public CImageBuffer() { }
}
