// Stand-in for the try-on SDK's CommonFunctions (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class CommonFunctions extends StandInLambda {
    public CommonFunctions(int arg0) {
        super(arg0);
    }
}
