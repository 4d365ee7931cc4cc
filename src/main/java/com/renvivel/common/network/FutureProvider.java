/*
 * Supplies a ListenableFuture built from an init handler; RequestTask.Builder.start calls
 * requestFuture on the manager and submits the request only after the returned future succeeds.
 */
package com.renvivel.common.network;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureProvider<T> {
    ListenableFuture<T> requestFuture(NetworkTaskManager.InitRequestHandler initRequestHandler);
}
