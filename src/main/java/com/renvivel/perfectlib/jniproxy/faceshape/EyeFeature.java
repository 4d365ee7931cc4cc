/*
 * Describes one eye: shape and angle text plus a lid statistic.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class EyeFeature {
    /**
     * Created up front, so lid is non-null on a new object.
     */
    public CommonStats lid = new CommonStats();
    public String shape;
    public String angle;
}
