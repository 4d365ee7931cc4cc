// Stand-in for the try-on SDK's SkuSetMappingFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuSetMappingFunction extends StandInLambda {
    public SkuSetMappingFunction(int id) {
        super(id);
    }
}
