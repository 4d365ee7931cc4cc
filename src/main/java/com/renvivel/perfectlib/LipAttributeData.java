/*
 * Builds the public lip analysis result from the native shape and color predictions, keeping only
 * the features the analyzer condition asked for.
 */
package com.renvivel.perfectlib;

import android.graphics.Color;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.LipColorPredictResult;
import com.renvivel.perfectlib.jniproxy.faceshape.LipShapePredictResult;

/**
 * An object represents detected result that contains info about lip shape and lip color.
 * Values of features that were not requested are null.
 */
@Keep
@KeepPublicClassMembers
public final class LipAttributeData {
    public final String width;

    public final String roundness;

    public final String bowShape;

    public final String angle;

    public final String thickness;

    public final Integer color;

    public LipAttributeData(LipShapePredictResult shapePredictResult, LipColorPredictResult colorPredictResult, FaceAttributeAnalyzer.Condition conditions) {
        // Each shape field is copied only when the condition lists "lipShape"; otherwise it stays
        // null, and shapePredictResult is never dereferenced.
        width = conditions.features.contains("lipShape") ? shapePredictResult.width : null;
        roundness = conditions.features.contains("lipShape") ? shapePredictResult.roundness : null;
        bowShape = conditions.features.contains("lipShape") ? shapePredictResult.bowShape : null;
        angle = conditions.features.contains("lipShape") ? shapePredictResult.angle : null;
        thickness = conditions.features.contains("lipShape") ? shapePredictResult.thickness : null;
        // Each channel is multiplied by 255 and rounded by adding 0.5 before truncation. For
        // example, r = 0.5 gives 127.5 + 0.5 = 128. Color.rgb packs the channels with full alpha,
        // and the field stays null when "lipColor" was not requested.
        color = conditions.features.contains("lipColor") ? Color.rgb(
                (int) (colorPredictResult.r * 0xFF + 0.5f),
                (int) (colorPredictResult.g * 0xFF + 0.5f),
                (int) (colorPredictResult.b * 0xFF + 0.5f)) : null;
    }

    public final String getWidth() {
        return width;
    }

    public final String getRoundness() {
        return roundness;
    }

    public final String getBowShape() {
        return bowShape;
    }

    public final String getAngle() {
        return angle;
    }

    public final String getThickness() {
        return thickness;
    }

    public final Integer getColor() {
        return color;
    }
}
