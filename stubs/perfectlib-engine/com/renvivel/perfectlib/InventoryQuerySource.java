// Stand-in for the try-on SDK's InventoryQuerySource (the inventory service query by UPC), which the
// tree does not hold: it answers with no inventory.
package com.renvivel.perfectlib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public final class InventoryQuerySource implements SingleOnSubscribe<Map> {
    public final Map upcToProductId;

    public InventoryQuerySource(Map upcToProductId) {
        this.upcToProductId = upcToProductId;
    }

    @Override
    public void subscribe(SingleEmitter<Map> emitter) {
        emitter.onSuccess(new HashMap());
    }
}
