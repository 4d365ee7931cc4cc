// Stand-in for the try-on SDK's SkuDataFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuDataFunction extends StandInLambda {
    public SkuDataFunction(int id) {
        super(id);
    }
}
