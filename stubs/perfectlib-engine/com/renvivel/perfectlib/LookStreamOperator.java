// Stand-in for the try-on SDK's LookStreamOperator (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class LookStreamOperator extends StandInLambda {
    public LookStreamOperator(int id) {
        super(id);
    }
}
