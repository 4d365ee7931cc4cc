// Stand-in for the try-on SDK's CaseFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class CaseFunction extends StandInLambda {
    public CaseFunction(int arg0) {
        super(arg0);
    }
}
