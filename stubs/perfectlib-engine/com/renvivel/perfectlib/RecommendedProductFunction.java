// Stand-in for the try-on SDK's RecommendedProductFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class RecommendedProductFunction extends StandInLambda {
    public RecommendedProductFunction(int id) {
        super(id);
    }
}
