// Stand-in for the try-on SDK's FeatureTypeFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class FeatureTypeFunction extends StandInLambda {
    public FeatureTypeFunction(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
