/*
 * Holds a lip colour result as float r, g, b channels and a hex string, with no colour name.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class LipColorPredictResult {
    public float r;
    public float g;
    public float b;
    public String hexValue;
}
