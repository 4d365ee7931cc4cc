/*
 * FutureCallback plus onComplete, which MoreFutures.addCallback calls after either outcome.
 */
package com.renvivel.common.guava;

import com.google.common.util.concurrent.FutureCallback;

public interface CleanupCallback<V> extends FutureCallback<V> {
    void onComplete();
}
