package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.Eyebrow;

import java.util.Set;

@Keep
@KeepPublicClassMembers
public final class SingleEyebrowAttributeData {
    public final String shape;
    public final String thinness;
    public final String shortness;
    public final String bodyThickness;
    public final String tailThickness;

    /**
     * Fields for unrequested features are null; the shape and both thickness fields read .name
     * only when their key is present.
     */
    public SingleEyebrowAttributeData(Eyebrow eyebrow, FaceAttributeAnalyzer.Condition condition) {
        Set features = condition.features;
        shape = features.contains("eyebrowShape") ? eyebrow.shape.name : null;
        thinness = features.contains("eyebrowThinness") ? eyebrow.thinness : null;
        shortness = features.contains("eyebrowShortness") ? eyebrow.shortness : null;
        // A single key, "eyebrowThickness", controls both bodyThickness and tailThickness.
        bodyThickness = features.contains("eyebrowThickness")
                ? eyebrow.bodyThickness.name : null;
        tailThickness = features.contains("eyebrowThickness")
                ? eyebrow.tailThickness.name : null;
    }

    /**
     * @return {@code null} if the feature wasn't requested
     */
    public final String getShape() {
        return shape;
    }

    /**
     * @return {@code null} if the feature wasn't requested
     */
    public final String getThinness() {
        return thinness;
    }

    /**
     * @return {@code null} if the feature wasn't requested
     */
    public final String getShortness() {
        return shortness;
    }

    /**
     * @return {@code null} if the feature wasn't requested
     */
    public final String getBodyThickness() {
        return bodyThickness;
    }

    /**
     * @return {@code null} if the feature wasn't requested
     */
    public final String getTailThickness() {
        return tailThickness;
    }
}
