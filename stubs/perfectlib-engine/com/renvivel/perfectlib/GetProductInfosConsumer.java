// Stand-in for the try-on SDK's GetProductInfosConsumer (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class GetProductInfosConsumer extends StandInLambda {
    public GetProductInfosConsumer(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
