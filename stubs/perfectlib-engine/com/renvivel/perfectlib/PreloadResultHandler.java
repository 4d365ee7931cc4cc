// Stand-in for the try-on SDK's PreloadResultHandler (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class PreloadResultHandler extends StandInLambda {
    public PreloadResultHandler(int id) {
        super(id);
    }
}
