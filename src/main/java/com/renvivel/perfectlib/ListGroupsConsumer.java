/*
 * Passes the result of a tag group listing stream to a ListGroupsCallback, logging a line under
 * the TagHandler tag before each callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListGroupsConsumer implements Consumer {
    public final int mode;
    public final TagHandler.ListGroupsCallback callback;

    static final int MODE_ON_SUCCESS = 0;
    static final int MODE_ON_FAILURE = 1;

    public ListGroupsConsumer(TagHandler.ListGroupsCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {

        switch (mode) {
            case MODE_ON_SUCCESS:
                List groups = (List) o;
                Log.println(3, "TagHandler", "[listGroups] succeeded");
                callback.onSuccess(groups);
                break;

            // Any mode but success expects a Throwable; the failure log line carries no stack
            // trace, only onFailure receives the error.
            case MODE_ON_FAILURE:
            default:
                Throwable t = (Throwable) o;
                Log.println(3, "TagHandler", "[listGroups] failed");
                callback.onFailure(t);
                break;
        }
    }
}
