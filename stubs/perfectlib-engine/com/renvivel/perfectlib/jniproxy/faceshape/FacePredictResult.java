// Stand-in for the try-on SDK's FacePredictResult, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy.faceshape;

public class FacePredictResult {
    public com.renvivel.perfectlib.jniproxy.faceshape.EyePredictResult eye;
    public com.renvivel.perfectlib.jniproxy.faceshape.EyeColorPredictResult eyeColor;
    public com.renvivel.perfectlib.jniproxy.faceshape.EyeColorLVPredictResult eyeColorLV;
    public com.renvivel.perfectlib.jniproxy.faceshape.EyebrowPredictResult eyebrow;
    public com.renvivel.perfectlib.jniproxy.faceshape.NoseFeaturePredictResult noseFeature;
    public com.renvivel.perfectlib.jniproxy.faceshape.LipShapePredictResult lipShape;
    public com.renvivel.perfectlib.jniproxy.faceshape.LipColorPredictResult lipColor;
    public com.renvivel.perfectlib.jniproxy.faceshape.FaceShapePredictResult faceShape;
    public com.renvivel.perfectlib.jniproxy.faceshape.CheekbonePredictResult cheekbone;
    public AgeGenderPredictResult ageGender;
}
