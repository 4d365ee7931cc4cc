// Stand-in for the try-on SDK's SelraTiaFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SelraTiaFunction extends StandInLambda {
    public SelraTiaFunction(int id) {
        super(id);
    }
}
