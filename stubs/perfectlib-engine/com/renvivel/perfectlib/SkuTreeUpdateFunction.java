// Stand-in for the try-on SDK's SkuTreeUpdateFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuTreeUpdateFunction extends StandInLambda {
    public SkuTreeUpdateFunction(Object arg0, int id) {
        super(id, arg0);
    }
}
