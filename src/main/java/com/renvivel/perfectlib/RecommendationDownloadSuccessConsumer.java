/*
 * Handles each successful image download during a recommendation sync. It records the downloaded
 * file's absolute path and byte size against the source url in the download-image table. It then
 * posts a progress update for the sync callback through PfCommons.post. Instances for one batch
 * share the completed counter, so progress climbs however the downloads finish.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class RecommendationDownloadSuccessConsumer implements Consumer {
  public final AtomicInteger completedCount;
  public final RecommendationHandler.SyncServerCallback callback;
  public final int total;
  public final String url;

  public RecommendationDownloadSuccessConsumer(String url, AtomicInteger completedCount, int total, RecommendationHandler.SyncServerCallback callback) {
    this.url = url;
    this.completedCount = completedCount;
    this.total = total;
    this.callback = callback;
  }

  @Override
  public final void accept(Object param1) {
    final File outFile = (File) param1;
    Log.println(Log.DEBUG, "SkinCare3RecommendationHandler", "[processProducts] Download success url="+url);
    SQLiteDatabase database = YMKDatabase.getWritableDatabase();
    DownloadImageDao.INSTANCE.updatePathAndSizeByUrl(database, url, outFile.getAbsolutePath(), outFile.length());
    // Downloads fill the band from 0.8 to 0.99. With total 4, the third completion gives 0.8 + 3 *
    // 0.19 / 4 = 0.9425. incrementAndGet keeps each count distinct when consumers run
    // concurrently.
    final double progress = 0.8 + completedCount.incrementAndGet() * 0.19 / total;
    PfCommons.post(new ProgressRunnable(callback, progress, 1));
  }
}
