// Stand-in for the try-on SDK's CUIMakeupLive, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CUIMakeupLive {
    public long makeupCamHandle;
    public long nativePointer;
    public long swigCPtr;
    public Object PfCommonsJni;
    public Object comparisonEnabled;
}
