// Stand-in for the try-on SDK's MapFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class MapFunction extends StandInLambda {
    public MapFunction(int id) {
        super(id);
    }

    public MapFunction(Object arg0, int id) {
        super(id, arg0);
    }
}
