// Stand-in for the try-on SDK's SelraTiaMode, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class SelraTiaMode {
    public static final com.renvivel.perfectlib.jniproxy.SelraTiaMode SHADE_FINDER_LV_SHADE_DETECT = new SelraTiaMode();
    public int swigValue() { return 0; }
    public static final com.renvivel.perfectlib.jniproxy.SelraTiaMode SHADE_FINDER_WITHOUT_CALIBRATION_V4 = new SelraTiaMode();
    public static final com.renvivel.perfectlib.jniproxy.SelraTiaMode SHADE_FINDER_WITHOUT_CALIBRATION_V4_FACE_ATTRIBUTE = new SelraTiaMode();
}
