// Stand-in for the try-on SDK's InventoryUpdateFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class InventoryUpdateFunction extends StandInLambda {
    public InventoryUpdateFunction(int id, java.util.Map upcToProductId, Object inventory) {
        super(id, upcToProductId, inventory);
    }

    // As a SingleFlatMapCompletable stage it completes without updating anything.
    @Override
    public Object apply(Object value) {
        return io.reactivex.Completable.complete();
    }
}
