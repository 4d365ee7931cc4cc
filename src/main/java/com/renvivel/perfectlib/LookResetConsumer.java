/*
 * Clears LookHandler.syncCancelable once the task it guards ends, on error for kind 0 and on a
 * List result otherwise, and leaves alone any newer task stored there since.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class LookResetConsumer implements Consumer {
  public final DownloadTaskCancelable cancelable;
  public final LookHandler handler;
  public final int kind;

  public LookResetConsumer(LookHandler lookHandler, DownloadTaskCancelable cancelable, int kind) {
    this.kind = kind;
    this.handler = lookHandler;
    this.cancelable = cancelable;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0: {
        // The error itself is not used; only the fact that the task ended matters.
        Throwable throwable = (Throwable) value;
        // Clears the stored task only if it is still this one.
        while (!handler.syncCancelable.compareAndSet(cancelable, null)) {
          // If another task has replaced this one, it is left in place; while the field still
          // holds this task, the swap is retried.
          if (handler.syncCancelable.get() != cancelable) {
            return;
          }
        }
        return;
      }
      default: {
        // The emitted list is not used; only completion matters here.
        List list = (List) value;
        while (!handler.syncCancelable.compareAndSet(cancelable, null)) {
          if (handler.syncCancelable.get() != cancelable) {
            return;
          }
        }
      }
    }
  }
}
