// Stand-in for the try-on SDK's MessageDigestFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class MessageDigestFunction extends StandInLambda {
    public MessageDigestFunction(Object arg0, Object arg1, int id) {
        super(id, arg0, arg1);
    }
}
