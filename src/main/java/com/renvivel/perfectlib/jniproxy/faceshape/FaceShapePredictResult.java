/*
 * Holds face shape and ratio text plus a list of FaceShapeAttr pairs.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.ArrayList;
import java.util.List;

@Keep
@KeepPublicClassMembers
public final class FaceShapePredictResult {
    public String shape;
    public String ratio;
    /**
     * Starts empty and non-null, ready for add calls.
     */
    public List<FaceShapeAttr> subAttr = new ArrayList<>();
}
