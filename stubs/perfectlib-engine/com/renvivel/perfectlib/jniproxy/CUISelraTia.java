// Stand-in for the try-on SDK's CUISelraTia, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CUISelraTia {
    public long nativeHandle;
    public long swigCPtr;
    public CUISelraTia(String libraryPath) { }
    public void delete() { }
}
