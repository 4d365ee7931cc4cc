// Stand-in for the try-on SDK's SyncTaskCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SyncTaskCallable extends StandInLambda {
    public SyncTaskCallable(int id, Object arg1, Object arg2) {
        super(id, arg1, arg2);
    }
}
