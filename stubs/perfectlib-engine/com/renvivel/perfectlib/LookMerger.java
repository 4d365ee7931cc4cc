// Stand-in for the try-on SDK's LookMerger (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class LookMerger extends StandInLambda {
    public LookMerger(int id) {
        super(id);
    }
}
