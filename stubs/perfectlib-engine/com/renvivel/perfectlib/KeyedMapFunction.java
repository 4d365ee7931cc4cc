// Stand-in for the try-on SDK's KeyedMapFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class KeyedMapFunction extends StandInLambda {
    public KeyedMapFunction(java.util.Map map, int id) {
        super(id, map);
    }
}
