// Stand-in for the try-on SDK's CheekbonePredictResult, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy.faceshape;

public class CheekbonePredictResult {
    public CommonStats left;
    public CommonStats right;
    public CommonStats overall;
}
