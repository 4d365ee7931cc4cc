// Stand-in for the try-on SDK's GuidMapper (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class GuidMapper extends StandInLambda implements com.google.common.base.Function {
    public GuidMapper(int arg0) {
        super(arg0);
    }

    public GuidMapper(int arg0, Object arg1, Object arg2) {
        super(arg0, arg1, arg2);
    }
}
