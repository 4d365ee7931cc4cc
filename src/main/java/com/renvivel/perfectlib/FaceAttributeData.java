package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.FaceShapePredictResult;

import java.util.Set;

/**
 * <p> Representing skin tone and face shape attributes data
 *
 * <p> For any skin tone and face shape attribute data,
 * it will be null if the attribute is not selected to be detected.
 * @see #getShape()
 * @see #getFaceRatio()
 */
@Keep
@KeepPublicClassMembers
public final class FaceAttributeData
{
    public final String shape, faceRatio;
    public final Integer skinTone;

    public FaceAttributeData(FaceShapePredictResult faceShapePredictResult,
                             FaceAnalysisData.Extra extra,
                             FaceAttributeAnalyzer.Condition condition)
    {
        final Set<String> features = condition.features;
        // Ratio and shape both depend only on "faceShape", so they are either both set or both
        // null.
        this.faceRatio = features.contains("faceShape")
                ? faceShapePredictResult.ratio
                : null;
        this.shape = features.contains("faceShape")
                ? faceShapePredictResult.shape
                : null;
        // Skin tone is read from the extra values; extra must be non-null when "skinTone" is
        // requested.
        this.skinTone = features.contains("skinTone")
                ? extra.skinTone
                : null;
    }

    /**
     * Get the skin tone or null if no skin tone information is selected to be detected.
     */
    public final Integer getSkinTone()
    {
        return skinTone;
    }

    /** Get the face shape or null if no face shape information is selected to be detected.*/
    public final String getShape()
    {
        return shape;
    }

    /** Get the face ratio or null if no face shape information is selected to be detected.*/
    public final String getFaceRatio()
    {
        return faceRatio;
    }
}
