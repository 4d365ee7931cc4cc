// Stand-in for the try-on SDK's ClearStepAction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ClearStepAction extends StandInLambda {
    public ClearStepAction(int arg0) {
        super(arg0);
    }
}
