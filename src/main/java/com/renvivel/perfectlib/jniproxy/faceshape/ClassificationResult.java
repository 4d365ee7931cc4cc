/*
 * Adds an integer classification to the name and confidence fields inherited from CommonStats.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class ClassificationResult extends CommonStats {
    public int classification;
}
