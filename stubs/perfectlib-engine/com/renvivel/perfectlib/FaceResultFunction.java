// Stand-in for the try-on SDK's FaceResultFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class FaceResultFunction extends StandInLambda {
    public FaceResultFunction(int arg0, Object arg1, Object arg2) {
        super(arg0, arg1, arg2);
    }
}
