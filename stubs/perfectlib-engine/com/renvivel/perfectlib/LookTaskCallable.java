// Stand-in for the try-on SDK's LookTaskCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class LookTaskCallable extends StandInLambda {
    public LookTaskCallable(int id) {
        super(id);
    }
}
