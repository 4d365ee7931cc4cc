// Stand-in for the try-on SDK's ClearStepCallback (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ClearStepCallback extends StandInLambda {
    public ClearStepCallback(int arg0) {
        super(arg0);
    }
}
