// Stand-in for the try-on SDK's SkuGuidMapper (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuGuidMapper extends StandInLambda {
    public SkuGuidMapper(Object arg0, int id) {
        super(id, arg0);
    }
}
