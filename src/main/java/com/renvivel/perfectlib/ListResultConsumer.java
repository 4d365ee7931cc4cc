/*
 * Adapts RxJava success and error signals to a LookHandler.GetListCallback. kind picks both the
 * log tag and the signal: 0, 2 and 4 expect a List, log its size and pass it to onSuccess, while
 * 1, 3 and any other value expect a Throwable, log it as an error and pass it to onFailure. The
 * pairs 0/1, 2/3 and 4/default belong to the jewelry, general and nail look handlers. Passing the
 * wrong kind throws ClassCastException at the cast, and a null list fails at size() before the
 * callback is reached.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListResultConsumer implements Consumer
{

    /**
     * Must match the signal this consumer is subscribed to: an even kind for onSuccess and an odd
     * kind (or any value from 5 up) for onError.
     */
    public final int kind;
    public final LookHandler.GetListCallback callback;

    public ListResultConsumer(LookHandler.GetListCallback callback, int kind)
    {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(final Object result)
    {
        switch (kind)
        {
            case 0:
            {
                List list = (List) result;
                // The size is logged before onSuccess runs, so the log line appears even if the
                // callback throws.
                com.renvivel.common.utility.Log.println(3, "JewelryLookHandler", new StringBuilder("[getList] success, result.size=").append(list.size()).toString());
                this.callback.onSuccess(list);
                return;
            } case 1:
            {
                Throwable tr = (Throwable) result;
                Log.e("JewelryLookHandler", "[getList] failed", tr);
                this.callback.onFailure(tr);
                return;
            } case 2:
            {
                List list = (List) result;
                com.renvivel.common.utility.Log.println(3, "LookHandler", new StringBuilder("[getList] success, result.size=").append(list.size()).toString());
                this.callback.onSuccess(list);
                return;
            } case 3:
            {
                Throwable tr = (Throwable) result;
                Log.e("LookHandler", "[getList] failed", tr);
                this.callback.onFailure(tr);
                return;
            } case 4:
            {
                List list = (List) result;
                com.renvivel.common.utility.Log.println(3, "NailLookHandler", new StringBuilder("[getList] success, result.size=").append(list.size()).toString());
                this.callback.onSuccess(list);
                return;
            } default:
            {
                Throwable tr = (Throwable) result;
                Log.e("NailLookHandler", "[getList] failed", tr);
                this.callback.onFailure(tr);
                return;
            }
        }
    }
}
