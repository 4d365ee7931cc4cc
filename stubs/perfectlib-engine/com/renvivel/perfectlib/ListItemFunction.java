// Stand-in for the try-on SDK's ListItemFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ListItemFunction extends StandInLambda implements com.google.common.base.Function {
    public ListItemFunction(int id) {
        super(id);
    }
}
