// Stand-in for the try-on SDK's ResponseMappers (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ResponseMappers extends StandInLambda {
    public ResponseMappers(int id) {
        super(id);
    }
}
