// Stand-in for the try-on SDK's PaletteCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class PaletteCallable extends StandInLambda {
    public PaletteCallable(Object arg0, int id) {
        super(id, arg0);
    }
}
