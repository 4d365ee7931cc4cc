// Stand-in for the try-on SDK's SkuListSyncFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SkuListSyncFunction extends StandInLambda {
    public SkuListSyncFunction(Object arg0, Object arg1, Object arg2, Object arg3, int id) {
        super(id, arg0, arg1, arg2, arg3);
    }
}
