// Stand-in for the try-on SDK's MissingGuidPredicate (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class MissingGuidPredicate extends StandInLambda {
    public MissingGuidPredicate(int id, Object arg1) {
        super(id, arg1);
    }
}
