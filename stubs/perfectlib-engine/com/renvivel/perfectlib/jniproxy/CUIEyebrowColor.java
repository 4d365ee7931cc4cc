// Stand-in for the try-on SDK's CUIEyebrowColor, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CUIEyebrowColor {
    public long swigCPtr;
    public CUIEyebrowColor(String libraryPath) { }
    public void delete() { }
}
