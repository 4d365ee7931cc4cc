/*
 * Delivers the result of a GUID listing to a TagHandler callback: caseIndex 0 casts the value to a
 * list of strings, logs success with priority 3 and calls onSuccess, while any other index treats
 * the value as a Throwable, logs failure and calls onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListGuidsConsumer implements Consumer {
    public final int caseIndex;
    public final TagHandler.ListGuidsCallback callback;

    public ListGuidsConsumer(TagHandler.ListGuidsCallback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public void accept(Object o) {
        switch (caseIndex) {
            case 0:
                List<String> list = (List<String>) o;
                Log.println(3, "TagHandler", "[listGuids] succeeded");
                callback.onSuccess(list);
                break;
            default:
                Throwable throwable = (Throwable) o;
                Log.println(3, "TagHandler", "[listGuids] failed");
                callback.onFailure(throwable);
        }
    }
}
