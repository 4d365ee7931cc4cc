/*
 * Consumer that ignores the value it receives and clears the handler's pendingRequest slot only
 * while that slot still holds this task, so a request stored there later is left untouched. Every
 * mode runs the same loop.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class DownloadTaskClearer implements Consumer {
  public final int mode;
  public final JewelryLookHandler handler;
  public final DownloadTaskCancelable task;

  public DownloadTaskClearer(JewelryLookHandler handler, DownloadTaskCancelable task, int mode) {
    this.mode = mode;
    this.handler = handler;
    this.task = task;
  }

  @Override
  public void accept(Object object) {
    switch (mode) {
      case 0: {
        AtomicReference aref = this.handler.pendingRequest;

        // Clears the pending request only while it is still this task.
        while (!aref.compareAndSet(this.task, null) && aref.get() == this.task) {
        }

        return;
      }
      default: {
        AtomicReference aref1 = this.handler.pendingRequest;

        // Same conditional clear as mode 0.
        while (!aref1.compareAndSet(this.task, null) && aref1.get() == this.task) {
        }

        return;
      }
    }
  }
}
