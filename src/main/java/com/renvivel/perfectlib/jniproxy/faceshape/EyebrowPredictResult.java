/*
 * Holds an eyebrow result: r, g, b colour, per-side Eyebrow objects and gap text.
 */
package com.renvivel.perfectlib.jniproxy.faceshape;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class EyebrowPredictResult {
    public float r;
    public float g;
    public float b;
    /**
     * Both sides start allocated, so they are non-null on a new object.
     */
    public Eyebrow left = new Eyebrow();
    public Eyebrow right = new Eyebrow();
    public String gap;
}
