// Stand-in for the try-on SDK's MapperDispatcher (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class MapperDispatcher extends StandInLambda implements com.google.common.base.Function {
    public MapperDispatcher(int id) {
        super(id);
    }
}
