// Stand-in for the try-on SDK's PartnerSelectFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class PartnerSelectFunction extends StandInLambda {
    public PartnerSelectFunction(int id, Object arg1, Object arg2) {
        super(id, arg1, arg2);
    }
}
