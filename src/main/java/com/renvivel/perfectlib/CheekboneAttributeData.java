/*
 * Copies the names of the left, right and overall cheekbone predictions, but only when the
 * analysis condition's feature set contains "cheekbones"; otherwise all three fields stay null.
 * The getters return those fields unchanged, so callers must handle null.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.jniproxy.faceshape.CheekbonePredictResult;

@Keep
@KeepPublicClassMembers
public final class CheekboneAttributeData {
    public final String left;
    public final String right;
    public final String overall;

    public CheekboneAttributeData(CheekbonePredictResult cheekbonePredictResult, FaceAttributeAnalyzer.Condition condition) {
        this.left = condition.features.contains("cheekbones") ? cheekbonePredictResult.left.name : null;
        this.right = condition.features.contains("cheekbones") ? cheekbonePredictResult.right.name : null;
        this.overall = condition.features.contains("cheekbones") ? cheekbonePredictResult.overall.name : null;
    }

    public final String getLeft() {
        return this.left;
    }

    public final String getOverall() {
        return this.overall;
    }

    public final String getRight() {
        return this.right;
    }
}
