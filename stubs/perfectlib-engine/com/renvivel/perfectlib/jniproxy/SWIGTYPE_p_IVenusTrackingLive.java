// Stand-in for the try-on SDK's SWIGTYPE_p_IVenusTrackingLive, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class SWIGTYPE_p_IVenusTrackingLive {
    public long swigCPtr;
}
