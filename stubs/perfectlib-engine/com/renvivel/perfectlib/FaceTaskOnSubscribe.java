// Stand-in for the try-on SDK's FaceTaskOnSubscribe (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class FaceTaskOnSubscribe extends StandInLambda {
    public FaceTaskOnSubscribe(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
        super(0, arg0, arg1, arg2, arg3, arg4);
    }
}
