/*
 * Holds an eye colour result with the same fields as EyeColorLVPredictResult: float r, g, b, a
 * name and hex text.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class EyeColorPredictResult {
    public float r;
    public float g;
    public float b;
    public String colorName;
    public String hexValue;
}
