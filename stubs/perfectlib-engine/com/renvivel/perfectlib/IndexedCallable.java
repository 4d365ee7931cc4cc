// Stand-in for the try-on SDK's IndexedCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class IndexedCallable extends StandInLambda {
    public IndexedCallable(int id, Object arg0, Object arg1) {
        super(id, arg0, arg1);
    }
}
