/*
 * Handles the error from one of four SKU sync flows, chosen by kind, and reports it to a
 * SyncServerCallback. A SkipCallbackException counts as cancellation: it is logged as a warning
 * and the callback is not called. Any other error is logged and then passed through
 * InternalErrorRetriever.retrieve to onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public final class SyncServerErrorHandler implements Consumer {
  public final SkuHandler.SyncServerCallback callback;
  public final int kind;

  public SyncServerErrorHandler(SkuHandler.SyncServerCallback callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0: {
        Throwable error = (Throwable) value;
        if (error instanceof SkipCallbackException) {
          Log.w("SkuHandler", "[syncServer] canceled.", error);
          return;
        }
        // Only this branch looks inside a CompositeException, and a single SkipCallbackException
        // among its members makes the whole error count as canceled. Example: a composite of an
        // IOException and a SkipCallbackException is only logged as a warning.
        if (error instanceof CompositeException) {
          Iterator iterator = ((CompositeException) error).getExceptions().iterator();
          while (iterator.hasNext()) {
            Throwable throwable = (Throwable) iterator.next();
            if (throwable instanceof SkipCallbackException) {
              Log.w("SkuHandler", "[syncServer] canceled.", throwable);
              return;
            }
          }
        }
        Log.e("SkuHandler", "[syncServer] failed.", error);
        // The whole error, composite included, is handed to retrieve, not one of its members.
        callback.onFailure(InternalErrorRetriever.retrieve(error));
        return;
      }
      case 1: {
        Throwable error = (Throwable) value;
        // Kinds 1 and up check only the top-level error, so a cancellation inside a
        // CompositeException reaches onFailure there.
        if (error instanceof SkipCallbackException) {
          Log.w("SkuHandler", "[syncServerByEffect] canceled", error);
          return;
        }
        Log.e("SkuHandler", "[syncServerByEffect] failed", error);
        callback.onFailure(InternalErrorRetriever.retrieve(error));
        return;
      }
      case 2: {
        Throwable error = (Throwable) value;
        if (error instanceof SkipCallbackException) {
          Log.w("SkuHandler", "[syncSkuList] canceled", error);
          return;
        }
        Log.e("SkuHandler", "[syncSkuList] failed", error);
        callback.onFailure(InternalErrorRetriever.retrieve(error));
        return;
      }
      default: {
        Throwable error = (Throwable) value;
        if (error instanceof SkipCallbackException) {
          Log.w("SkuHandler", "[syncSkuListByEffect] canceled", error);
          return;
        }
        Log.e("SkuHandler", "[syncSkuListByEffect] failed", error);
        callback.onFailure(InternalErrorRetriever.retrieve(error));
      }
    }
  }
}
