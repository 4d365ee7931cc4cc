// Stand-in for the try-on SDK's MakeupSyncStep (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class MakeupSyncStep extends StandInLambda {
    public MakeupSyncStep(Object arg0, Object arg1, int id) {
        super(id, arg0, arg1);
    }
}
