// Stand-in for the try-on SDK's PreloadFilter (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class PreloadFilter extends StandInLambda {
    public PreloadFilter(int id) {
        super(id);
    }
}
