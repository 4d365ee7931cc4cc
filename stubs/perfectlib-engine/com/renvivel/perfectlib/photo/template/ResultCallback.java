// Stand-in for the try-on SDK's ResultCallback, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class ResultCallback {
    public ResultCallback(java.util.HashSet p0, int p1) { }
    public ResultCallback() { }
}
