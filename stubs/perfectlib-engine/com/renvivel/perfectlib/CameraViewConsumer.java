// Stand-in for the try-on SDK's CameraViewConsumer (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class CameraViewConsumer extends StandInLambda {
    public CameraViewConsumer(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
