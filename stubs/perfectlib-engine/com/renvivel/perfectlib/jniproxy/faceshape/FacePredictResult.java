// Stand-in for the try-on SDK's FacePredictResult, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy.faceshape;

public class FacePredictResult {
    public Object eye;
    public Object eyeColor;
    public Object eyeColorLV;
    public Object eyebrow;
    public Object noseFeature;
    public Object lipShape;
    public Object lipColor;
    public Object faceShape;
    public Object cheekbone;
    public Object ageGender;
}
