// Stand-in for the try-on SDK's SyncProgressConsumer (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SyncProgressConsumer extends StandInLambda {
    public SyncProgressConsumer(Object arg0, Object arg1, Object arg2, int id) {
        super(id, arg0, arg1, arg2);
    }
}
