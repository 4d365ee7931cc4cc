// Stand-in for the try-on SDK's FaceContourPredicate (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class FaceContourPredicate extends StandInLambda {
    public FaceContourPredicate(int arg0) {
        super(arg0);
    }
}
