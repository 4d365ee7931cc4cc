// Stand-in for the try-on SDK's SkuIdFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuIdFunction extends StandInLambda {
    public SkuIdFunction(int id) {
        super(id);
    }
}
