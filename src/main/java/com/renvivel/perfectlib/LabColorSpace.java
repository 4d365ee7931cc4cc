package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.Preconditions;

@Keep
@KeepPublicClassMembers
public final class LabColorSpace {
    public final float l;
    public final float a;
    public final float b;

    /**
     * @param l Lightness (0~100)
     * @param a Greenness (-128~128)
     * @param b Blueness (-128~128)
     */
    public LabColorSpace(final float l, final float a, final float b) {
        // Each bound is written as !(x < min) rather than x >= min, so NaN passes every check and
        // is stored. For example, l = 100 is accepted, while 100.5 throws "L* > 100".
        Preconditions.checkArgument(!(l < 0.0F), "L* < 0");
        Preconditions.checkArgument(!(l > 100.0F), "L* > 100");
        Preconditions.checkArgument(!(a < -128.0F), "a* < -128");
        Preconditions.checkArgument(!(a > 128.0F), "a* > 128");
        Preconditions.checkArgument(!(b < -128.0F), "b* < -128");
        Preconditions.checkArgument(!(b > 128.0F), "b* > 128");

        this.l = l;
        this.a = a;
        this.b = b;
    }

    /**
     * @return Lightness (0~100)
     */
    public final float getL() {
        return l;
    }

    /**
     * @return Greenness (-128~128)
     */
    public final float getA() {
        return a;
    }

    /**
     * @return Blueness (-128~128)
     */
    public final float getB() {
        return b;
    }
}
