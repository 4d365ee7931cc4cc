/*
 * Holds a name and a float confidence; ClassificationResult and EyeFeature's lid reuse it.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public class CommonStats {
    public String name;
    public float conf;
}
