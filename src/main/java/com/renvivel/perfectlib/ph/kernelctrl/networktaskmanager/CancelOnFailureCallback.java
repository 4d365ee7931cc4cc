/*
 * Ties a download handle to a future, so a failed callback on a cancelled future also cancels the
 * handle; success needs no action.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.network.DownloadReport;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

final class CancelOnFailureCallback implements FutureCallback<DownloadReport.CompleteReport> {
  public ListenableFuture future;
  public DownloadHandle handle;

  public CancelOnFailureCallback() {}

  @Override
  public final void onFailure(Throwable t) {
    // Only a cancellation cancels the handle; an ordinary failure leaves it alone.
    if (future.isCancelled()) {
      handle.cancel();
    }
  }

  @Override
  public final void onSuccess(DownloadReport.CompleteReport downloadReport) {}
}
