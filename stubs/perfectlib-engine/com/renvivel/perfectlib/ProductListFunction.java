// Stand-in for the try-on SDK's ProductListFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ProductListFunction extends StandInLambda {
    public ProductListFunction(int id) {
        super(id);
    }
}
