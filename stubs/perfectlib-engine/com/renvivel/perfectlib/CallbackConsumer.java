// Stand-in for the try-on SDK's CallbackConsumer (numbered lambda class), which the tree does not hold:
// the consumers a VtoDetail/VtoPalette query subscribes with; even ids hand the item list to the
// callback's onSuccess, odd ids the error to its onFailure.
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CallbackConsumer implements Consumer {
    public final int id;
    public final VtoObject.Callback callback;

    public CallbackConsumer(Object callback, int id) {
        this.id = id;
        this.callback = (VtoObject.Callback) callback;
    }

    @Override
    public void accept(Object value) {
        if (id % 2 == 0) {
            callback.onSuccess((List) value);
        } else {
            callback.onFailure((Throwable) value);
        }
    }
}
