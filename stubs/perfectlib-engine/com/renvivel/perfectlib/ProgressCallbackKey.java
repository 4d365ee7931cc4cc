// Stand-in for the try-on SDK's ProgressCallbackKey (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ProgressCallbackKey extends StandInLambda {
    public ProgressCallbackKey(Object arg0, int id) {
        super(id, arg0);
    }
}
