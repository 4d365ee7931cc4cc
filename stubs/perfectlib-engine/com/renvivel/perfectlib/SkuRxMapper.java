// Stand-in for the try-on SDK's SkuRxMapper (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuRxMapper extends StandInLambda {
    public SkuRxMapper(int id) {
        super(id);
    }
}
