// Stand-in for the try-on SDK's SkuResultMapper (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuResultMapper extends StandInLambda {
    public SkuResultMapper(int id) {
        super(id);
    }
}
