package com.renvivel.perfectlib;

import android.graphics.Color;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.EyeColorLVPredictResult;
import com.renvivel.perfectlib.jniproxy.faceshape.EyeColorPredictResult;
import com.renvivel.perfectlib.jniproxy.faceshape.EyePredictResult;

import java.util.Set;

/**
 * <p> Representing eye attributes data for left eye and right eye
 *
 * <p> The eye set, eye size and eye color name data
 * will be null if the attribute is not selected to be detected in {@link FaceAttributeAnalyzer#analyze(java.util.Set, FaceAttributeAnalyzer.AnalyzeCallback)}
 * @see #getLeft()
 * @see #getRight()
 * @see #getEyeSize()
 * @see #getEyeSet()
 * @see #getColor()
 */
@Keep
@KeepPublicClassMembers
public final class EyeAttributeData
{
    public final SingleEyeAttributeData leftEye, rightEye;
    public final String eyeSet, eyeSize, colorName;
    public final Integer color;

    public EyeAttributeData(EyePredictResult predictResult,
                            EyeColorPredictResult eyeColorPredictResult,
                            EyeColorLVPredictResult brandEyeColorPredictResult,
                            FaceAttributeAnalyzer.Condition condition,
                            boolean brandFaceAttributeEnabled)
    {
        // Both eyes are always built, even when only eyeColor or eyeSize was requested; each side
        // applies the condition itself.
        leftEye = new SingleEyeAttributeData(predictResult.left, condition);
        rightEye = new SingleEyeAttributeData(predictResult.right, condition);
        final Set<String> features = condition.features;
        // The eye set is gated by the "eyeDistance" feature, not a feature named after it.
        eyeSet = features.contains("eyeDistance")
                ? predictResult.eyeSet
                : null;
        eyeSize = features.contains("eyeSize")
                ? predictResult.eyeSize
                : null;
        final boolean eyeColor = features.contains("eyeColor");

        // When the brand model is on and gave no color name, the result is -1 and a null name even
        // if "eyeColor" was not requested, so -1 here is not the same as "not selected".
        if (brandFaceAttributeEnabled && TextUtils.isEmpty(brandEyeColorPredictResult.colorName))
        {
            color = -1; // No color name was predicted by the brand model
            colorName = null;
        }
        else
        {
            // Each channel comes as a 0..1 float, scaled to 0..255 and rounded by adding 0.5
            // before truncation, e.g. 0.5 gives 128.
            color = eyeColor
                    ? brandFaceAttributeEnabled
                            ? Color.rgb(
                                    (int)(255f * brandEyeColorPredictResult.r + 0.5f),
                                    (int)(255f * brandEyeColorPredictResult.g + 0.5f),
                                    (int)(255f * brandEyeColorPredictResult.b + 0.5f))
                            : Color.rgb(
                                    (int)(255f * eyeColorPredictResult.r + 0.5f),
                                    (int)(255f * eyeColorPredictResult.g + 0.5f),
                                    (int)(255f * eyeColorPredictResult.b + 0.5f))
                    : null;
            // The name comes from the same model as the color, so color and name always agree on
            // their source.
            colorName = eyeColor
                    ? brandFaceAttributeEnabled
                            ? brandEyeColorPredictResult.colorName
                            : eyeColorPredictResult.colorName
                    : null;
        }
    }

    /** Get the left eye attribute data */
    public final SingleEyeAttributeData getLeft()
    {
        return leftEye;
    }

    /** Get the right eye attribute data */
    public final SingleEyeAttributeData getRight()
    {
        return rightEye;
    }

    /** Get the eye set data or null if no eye set information is selected to be detected */
    public final String getEyeSet()
    {
        return eyeSet;
    }

    /** Get the eye size data or null if no eye size information is selected to be detected */
    public final String getEyeSize()
    {
        return eyeSize;
    }

    /**
     * Get the eye color data or null if no eye color information is selected to be detected
     */
    public final Integer getColor()
    {
        return color;
    }

    /**
     * Get the eye color name data or null if no eye color information is selected to be detected
     */
    public final String getColorName()
    {
        return colorName;
    }
}
