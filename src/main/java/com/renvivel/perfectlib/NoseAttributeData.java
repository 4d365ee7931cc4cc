/*
 * Nose attributes from a face-shape prediction, copying only the features the analyzer condition
 * asked for.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.NoseFeaturePredictResult;

import java.util.Set;

@Keep
@KeepPublicClassMembers
public final class NoseAttributeData {

    public final String length;

    public final String width;

    public NoseAttributeData(NoseFeaturePredictResult noseFeaturePredictResult, FaceAttributeAnalyzer.Condition condition) {
        Set set = condition.features;
        // Width is copied only when the condition's features include "noseWidth", otherwise it is
        // null. Length follows the same rule with "noseLength", so a condition that asked for
        // neither leaves both null.
        this.width = set.contains("noseWidth") ? noseFeaturePredictResult.widthName : null;
        this.length = set.contains("noseLength") ? noseFeaturePredictResult.lengthName : null;
    }

    public final String getLength() {
        return this.length;
    }

    public final String getWidth() {
        return this.width;
    }
}
