// Stand-in for the try-on SDK's GuidHandler (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class GuidHandler extends StandInLambda {
    public GuidHandler(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
