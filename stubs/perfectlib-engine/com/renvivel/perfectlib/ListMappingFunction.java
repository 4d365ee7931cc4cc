// Stand-in for the try-on SDK's ListMappingFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ListMappingFunction extends StandInLambda {
    public ListMappingFunction(java.util.List list, int id) {
        super(id, list);
    }
}
