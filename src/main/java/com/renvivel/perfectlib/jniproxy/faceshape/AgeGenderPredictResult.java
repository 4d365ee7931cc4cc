/*
 * Holds an age and gender prediction as plain public fields with no logic.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class AgeGenderPredictResult {
    public int age;
    public String gender;
}
