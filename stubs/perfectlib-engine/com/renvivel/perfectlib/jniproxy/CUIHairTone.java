// Stand-in for the try-on SDK's CUIHairTone, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CUIHairTone {
    public long swigCPtr;
    public CUIHairTone(String libraryPath) { }
    public void delete() { }
}
