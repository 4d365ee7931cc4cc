/*
 * Forwards the result of a tag listing to a ListTagsCallback. In mode 0 the value is taken as the
 * tag List and passed to onSuccess. In any other mode it is taken as a Throwable and passed to
 * onFailure, each after a debug log line.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListTagsConsumer implements Consumer {
    public final TagHandler.ListTagsCallback callback;
    public final int mode;

    public ListTagsConsumer(TagHandler.ListTagsCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object object) {
        switch (this.mode) {
            case 0:
                List tags = (List) object;
                Log.println(3, "TagHandler", "[listTags] succeeded");
                this.callback.onSuccess(tags);
                return;
            default:
                Throwable throwable = (Throwable) object;
                Log.println(3, "TagHandler", "[listTags] failed");
                this.callback.onFailure(throwable);
                return;
        }
    }
}
