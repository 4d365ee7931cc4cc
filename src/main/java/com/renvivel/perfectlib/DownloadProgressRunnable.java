/*
 * Reports one finished download step each time it runs: it bumps a shared counter and passes the
 * new count to a progress callback. Instances that share one AtomicInteger and total each see a
 * distinct count when run concurrently. Which of the two callbacks is set depends on the
 * constructor used.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadProgressRunnable implements Runnable {
   public final AtomicInteger counter;
   public final SkuHandler.DownloadSkuSetsCallback callback;
   public final int total;
   public final int caseId;
   // Set instead of callback when LookHandler reports look downloads, which count successes.
   public final LookHandler.DownloadLooksCallback looksCallback;

   public DownloadProgressRunnable(AtomicInteger counter, LookHandler.DownloadLooksCallback looksCallback, int total, int caseId) {
      this.caseId = caseId;
      this.callback = null;
      this.looksCallback = looksCallback;
      this.counter = counter;
      this.total = total;
   }

   public DownloadProgressRunnable(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int total, int caseId) {
      this.caseId = caseId;
      this.callback = callback;
      this.looksCallback = null;
      this.counter = counter;
      this.total = total;
   }

   @Override
   public final void run() {
      // The looks callback gets the raw count and the total instead of a fraction, and caseId is
      // ignored on this path.
      if (this.looksCallback != null) {
         this.looksCallback.progress(this.counter.incrementAndGet(), this.total);
         return;
      }
      // Every caseId yields the same fraction. For example, a counter at 2 with total 4 reports
      // 3/4 = 0.75, and a total of 0 gives Infinity because the division is done in double.
      switch(this.caseId) {
         case 0:
            double progress = (double)this.counter.incrementAndGet() / (double)this.total;
            this.callback.progress(progress);
            break;
         case 1:
            double progress1 = (double)this.counter.incrementAndGet() / (double)this.total;
            this.callback.progress(progress1);
            break;
         default:
            double progress2 = (double)this.counter.incrementAndGet() / (double)this.total;
            this.callback.progress(progress2);
      }
   }

}
