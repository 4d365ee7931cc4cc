// Stand-in for the try-on SDK's EffectIdFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class EffectIdFunction extends StandInLambda {
    public EffectIdFunction(int arg0) {
        super(arg0);
    }
}
