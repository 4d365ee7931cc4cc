/*
 * Holds a nose result as two strings naming its width and length.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class NoseFeaturePredictResult {
    public String widthName;
    public String lengthName;
}
