// Stand-in for the try-on SDK's ReleaseTask (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ReleaseTask extends StandInLambda {
    public ReleaseTask(int id) {
        super(id);
    }
}
