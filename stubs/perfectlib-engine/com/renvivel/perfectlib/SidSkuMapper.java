// Stand-in for the try-on SDK's SidSkuMapper (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SidSkuMapper extends StandInLambda {
    public SidSkuMapper(Object arg0, int id) {
        super(id, arg0);
    }
}
