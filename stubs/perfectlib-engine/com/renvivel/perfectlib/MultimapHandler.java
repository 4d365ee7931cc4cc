// Stand-in for the try-on SDK's MultimapHandler (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class MultimapHandler extends StandInLambda {
    public MultimapHandler(Object arg0, int id) {
        super(id, arg0);
    }
}
