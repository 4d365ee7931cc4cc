// Stand-in for the try-on SDK's ResponseFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ResponseFunction extends StandInLambda {
    public ResponseFunction(int id) {
        super(id);
    }
}
