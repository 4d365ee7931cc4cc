// Stand-in for the try-on SDK's ApplierCreateTask (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ApplierCreateTask extends StandInLambda {
    public ApplierCreateTask(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
