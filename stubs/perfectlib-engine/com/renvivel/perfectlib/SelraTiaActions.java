// Stand-in for the try-on SDK's SelraTiaActions (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SelraTiaActions extends StandInLambda {
    public SelraTiaActions(Object arg0, int id) {
        super(id, arg0);
    }
}
