// Stand-in for the try-on SDK's TransformFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class TransformFunction extends StandInLambda {
    public TransformFunction(int id) {
        super(id);
    }
}
