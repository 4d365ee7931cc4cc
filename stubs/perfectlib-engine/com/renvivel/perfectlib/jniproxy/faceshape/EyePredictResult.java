// Stand-in for the try-on SDK's EyePredictResult, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy.faceshape;

public class EyePredictResult {
    public com.renvivel.perfectlib.jniproxy.faceshape.EyeFeature left;
    public com.renvivel.perfectlib.jniproxy.faceshape.EyeFeature right;
    public String eyeSet;
    public String eyeSize;
}
