// Stand-in for the try-on SDK's frame listener type, which the tree does not hold: told after the effects of a frame
// are applied (GlCallable); by default nobody listens.
package com.renvivel.perfectlib;

public interface FrameAppliedListener {
    void onFrameApplied();
}
