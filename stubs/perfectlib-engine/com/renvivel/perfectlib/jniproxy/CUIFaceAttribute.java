// Stand-in for the try-on SDK's CUIFaceAttribute, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CUIFaceAttribute {
    public long swigCPtr;
    public CUIFaceAttribute(String libraryPath, String modelConfig) { }
    public void delete() { }
}
