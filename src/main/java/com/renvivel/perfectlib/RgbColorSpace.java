/*
 * Immutable RGB colour whose constructor rejects any channel outside 0 to 255 inclusive.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.Preconditions;

@Keep
@KeepPublicClassMembers
public final class RgbColorSpace {
    public final int r;
    public final int g;
    public final int b;

    /**
     * Checks run in order r, g, b, low bound before high, so only the first failure is reported:
     * (-1, 300, 0) throws IllegalArgumentException "r < 0". A channel of 255 passes and 256 fails
     * as "r > 255".
     */
    public RgbColorSpace(int r, int g, int b) {
        Preconditions.checkArgument(r >= 0, "r < 0");
        Preconditions.checkArgument(r <= 255, "r > 255");
        Preconditions.checkArgument(g >= 0, "g < 0");
        Preconditions.checkArgument(g <= 255, "g > 255");
        Preconditions.checkArgument(b >= 0, "b < 0");
        Preconditions.checkArgument(b <= 255, "b > 255");
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public final int getB() {
        return b;
    }

    public final int getG() {
        return g;
    }

    public final int getR() {
        return r;
    }
}
