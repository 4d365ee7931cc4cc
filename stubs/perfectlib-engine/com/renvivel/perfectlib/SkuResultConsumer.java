// Stand-in for the try-on SDK's SkuResultConsumer (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuResultConsumer extends StandInLambda {
    public SkuResultConsumer(int id) {
        super(id);
    }
}
