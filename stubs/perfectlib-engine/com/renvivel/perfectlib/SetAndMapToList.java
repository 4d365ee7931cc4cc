// Stand-in for the try-on SDK's SetAndMapToList (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SetAndMapToList extends StandInLambda {
    public SetAndMapToList(int id) {
        super(id);
    }
}
