package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.EyebrowPredictResult;

import java.util.Set;

/**
 * <p> Representing eyebrow attributes data for left eyebrow and right eyebrow
 *
 * <p> The gap and color data
 * will be null if the attribute is not selected to be detected in {@link FaceAttributeAnalyzer#analyze(java.util.Set, FaceAttributeAnalyzer.AnalyzeCallback)}
 *
 * @see #getLeft()
 * @see #getRight()
 * @see #getGapClassName()
 * @see #getColor()
 */
@Keep
@KeepPublicClassMembers
public final class EyebrowAttributeData
{
    public final SingleEyebrowAttributeData leftEyebrow, rightEyebrow;
    public final String gapClassName;
    public final Integer color;

    public EyebrowAttributeData(EyebrowPredictResult eyebrowPredictResult,
                                FaceAnalysisData.Extra extra,
                                FaceAttributeAnalyzer.Condition condition)
    {
        // Both eyebrows are always built; each side applies the condition itself.
        leftEyebrow = new SingleEyebrowAttributeData(eyebrowPredictResult.left, condition);
        rightEyebrow = new SingleEyebrowAttributeData(eyebrowPredictResult.right, condition);
        final Set<String> features = condition.features;
        // The gap is gated by "eyebrowDistance", and the color is read from the extra results
        // rather than the eyebrow prediction.
        gapClassName = features.contains("eyebrowDistance")
                ? eyebrowPredictResult.gap
                : null;
        // extra must be non-null whenever "eyebrowColor" is requested, or this line throws.
        color = features.contains("eyebrowColor")
                ? extra.eyebrowColor
                : null;
    }

    /** Get the left eyebrow attribute data */
    public final SingleEyebrowAttributeData getLeft()
    {
        return leftEyebrow;
    }

    /** Get the right eyebrow attribute data */
    public final SingleEyebrowAttributeData getRight()
    {
        return rightEyebrow;
    }

    /** Get the gap between two eyebrow data or null if no gap between two eyebrow information is selected to be detected*/
    public final String getGapClassName()
    {
        return gapClassName;
    }

    /**
     * Get the eyebrow color data or null if no eyebrow color information is selected to be detected
     */
    public final Integer getColor()
    {
        return color;
    }
}
