// Stand-in for the try-on SDK's FrameThreadCallback (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class FrameThreadCallback extends StandInLambda {
    public FrameThreadCallback(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
