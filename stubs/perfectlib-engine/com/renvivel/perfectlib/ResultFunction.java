// Stand-in for the try-on SDK's ResultFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ResultFunction extends StandInLambda {
    public ResultFunction(int id) {
        super(id);
    }

    public ResultFunction(Object arg0, int id) {
        super(id, arg0);
    }
}
