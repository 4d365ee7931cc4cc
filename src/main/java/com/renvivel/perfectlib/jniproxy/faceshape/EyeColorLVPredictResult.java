/*
 * Holds an eye colour result as separate float red, green and blue channels, a colour name and a
 * hex string.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class EyeColorLVPredictResult {
    public float r;
    public float g;
    public float b;
    public String colorName;
    public String hexValue;
}
