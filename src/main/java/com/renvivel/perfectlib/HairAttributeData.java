package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Set;

/**
 * <p> Representing hair attributes data
 *
 * <p> For any hair attribute data,
 * it will be null if the attribute is not selected to be detected in {@link FaceAttributeAnalyzer#analyze(java.util.Set, FaceAttributeAnalyzer.AnalyzeCallback)}
 * @see #getColor()
 * @see #getColorName()
 */
@Keep
@KeepPublicClassMembers
public final class HairAttributeData
{
    public final String colorName;
    public final Integer color;

    public HairAttributeData(FaceAnalysisData.Extra extra,
                             FaceAttributeAnalyzer.Condition condition)
    {
        final Set<String> features = condition.features;
        // Name and color are both gated by "hairColor", so they are either both set or both null;
        // either may still be null if extra lacks it.
        this.colorName = features.contains("hairColor")
                ? extra.hairColorName
                : null;
        this.color = features.contains("hairColor")
                ? extra.hairColor
                : null;
    }

    /**
     * Get the hair color data or null if no hair color information is selected to be detected.
     *
     * @return the hair color
     */
    public final Integer getColor()
    {
        return color;
    }

    /**
     * Get the hair color name data or null if no hair color information is selected to be detected.
     *
     * @return the hair color name
     */
    public final String getColorName()
    {
        return colorName;
    }
}
