// Stand-in for the try-on SDK's BiFunction1 (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class BiFunction1 extends StandInLambda {
    public BiFunction1(int arg0) {
        super(arg0);
    }
}
