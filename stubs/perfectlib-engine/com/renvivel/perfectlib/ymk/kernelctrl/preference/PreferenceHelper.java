// Stand-in for the try-on SDK's PreferenceHelper, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

public class PreferenceHelper {
    public static PreferenceHelper getInstance() { return null; }
    public Object preferences;
    public boolean getBoolean(java.lang.String p0, boolean p1) { return false; }
    public Object edit() { return null; }
}
