// Stand-in for the try-on SDK's GroupBySkuFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class GroupBySkuFunction extends StandInLambda {
    public GroupBySkuFunction(int arg0, Object arg1) {
        super(arg0, arg1);
    }
}
