// Stand-in for the try-on SDK's SelraTiaConsumer (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class SelraTiaConsumer extends StandInLambda {
    public SelraTiaConsumer(int id) {
        super(id);
    }
}
