// Stand-in for the try-on SDK's ReleaseConsumer (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ReleaseConsumer extends StandInLambda {
    public ReleaseConsumer(int id) {
        super(id);
    }

    public ReleaseConsumer(Object arg0, int id) {
        super(id, arg0);
    }
}
