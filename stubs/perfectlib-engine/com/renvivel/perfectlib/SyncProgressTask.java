// Stand-in for the try-on SDK's SyncProgressTask (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SyncProgressTask extends StandInLambda {
    public SyncProgressTask(Object arg0, int id) {
        super(id, arg0);
    }
}
