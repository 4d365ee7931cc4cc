// Stand-in for the try-on SDK's ProgressNotifier (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ProgressNotifier extends StandInLambda {
    public ProgressNotifier(Object arg0, int id) {
        super(id, arg0);
    }
}
