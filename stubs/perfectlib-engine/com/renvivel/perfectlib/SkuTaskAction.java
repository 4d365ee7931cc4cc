// Stand-in for the try-on SDK's SkuTaskAction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuTaskAction extends StandInLambda {
    public SkuTaskAction(int id) {
        super(id);
    }
}
