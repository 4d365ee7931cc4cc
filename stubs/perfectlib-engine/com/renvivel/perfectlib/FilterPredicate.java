// Stand-in for the try-on SDK's FilterPredicate (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class FilterPredicate extends StandInLambda {
    public FilterPredicate(int arg0) {
        super(arg0);
    }
}
