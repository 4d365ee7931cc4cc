// Stand-in for the try-on SDK's DispatchFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class DispatchFunction extends StandInLambda {
    public DispatchFunction(Object arg0, int arg1) {
        super(arg1, arg0);
    }

    public DispatchFunction(int arg0) {
        super(arg0);
    }
}
