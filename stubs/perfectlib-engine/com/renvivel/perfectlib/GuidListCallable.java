// Stand-in for the try-on SDK's GuidListCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class GuidListCallable extends StandInLambda {
    public GuidListCallable(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
