/*
 * Immutable CIELAB color held as floats. The constructor enforces inclusive ranges through Guava
 * Preconditions: L* from 0 to 100, and a* and b* from -128 to 128. It throws
 * IllegalArgumentException otherwise; for example (100, -128, 128) is accepted and (100.5, 0, 0)
 * is not.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.google.common.base.Preconditions;

@com.renvivel.annotation.proguard.KeepClassMembers public final class ColorLab32f
{
    public final float l;
    public final float a;
    public final float b;
    
    public ColorLab32f(float l, float astar, float bstar)
    {
        // The negated comparisons let NaN through, because every comparison with NaN is false.
        Preconditions.checkArgument(!(l < 0.0f), "L* < 0");
        Preconditions.checkArgument(!(l > 100.0f), "L* > 100");
        Preconditions.checkArgument(!(astar < -128.0f), "a* < -128");
        Preconditions.checkArgument(!(astar > 128.0f), "a* > 128");
        Preconditions.checkArgument(!(bstar < -128.0f), "b* < -128");
        Preconditions.checkArgument(!(bstar > 128.0f), "b* > 128");
        this.l = l;
        this.a = astar;
        this.b = bstar;
    }
}
