// Stand-in for the try-on SDK's LookGuidFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class LookGuidFunction extends StandInLambda implements com.google.common.base.Function {
    public LookGuidFunction(int id) {
        super(id);
    }
}
