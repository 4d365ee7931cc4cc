package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.EyeFeature;

import java.util.Set;

@Keep
@KeepPublicClassMembers
public final class SingleEyeAttributeData {
    public final String angle;
    public final String shape;
    public final String eyelid;

    /**
     * Each field is filled only when its feature key is in condition.features; otherwise it stays
     * null.
     */
    public SingleEyeAttributeData(EyeFeature eye, FaceAttributeAnalyzer.Condition condition) {
        Set features = condition.features;
        angle = features.contains("eyeAngle") ? eye.angle : null;
        shape = features.contains("eyeShape") ? eye.shape : null;
        // Reads eye.lid.name only when "eyelid" is requested, so a null lid matters only in that
        // case.
        eyelid = features.contains("eyelid") ? eye.lid.name : null;
    }

    /**
     * @return {@code null} if the feature wasn't requested
     */
    public final String getAngle() {
        return angle;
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
    public final String getEyelid() {
        return eyelid;
    }
}
