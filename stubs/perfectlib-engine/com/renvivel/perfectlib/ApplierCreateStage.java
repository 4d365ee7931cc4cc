// Stand-in for the try-on SDK's ApplierCreateStage (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ApplierCreateStage extends StandInLambda {
    public ApplierCreateStage(int arg0) {
        super(arg0);
    }
}
