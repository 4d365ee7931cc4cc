/*
 * Holds a lip shape result as five independent string descriptors, one per measured aspect of the
 * lips, with no numeric scores.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class LipShapePredictResult {
    public String thickness;
    public String width;
    public String roundness;
    public String angle;
    public String bowShape;
}
