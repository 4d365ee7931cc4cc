// Stand-in for the try-on SDK's SourceDispatcher (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SourceDispatcher extends StandInLambda {
    public SourceDispatcher(int id, Object arg1, Object arg2) {
        super(id, arg1, arg2);
    }
}
