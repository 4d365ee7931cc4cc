/*
 * Holds one named attribute of a face shape result as an attr and value string pair.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class FaceShapeAttr {
    public String attr;
    public String value;
}
