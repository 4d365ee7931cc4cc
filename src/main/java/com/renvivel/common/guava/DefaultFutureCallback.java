/*
 * Base CleanupCallback that ignores success and completion and logs failures through Log.e with
 * the tag DefaultFutureCallback; subclasses override what they need.
 */
package com.renvivel.common.guava;

import com.renvivel.common.utility.Log;

public class DefaultFutureCallback<V> implements CleanupCallback<V> {
    @Override
    public void onComplete() {}

    @Override
    public void onFailure(Throwable e) {
        Log.e("DefaultFutureCallback", "onFailure", e);
    }

    @Override
    public void onSuccess(V o) {}
}
