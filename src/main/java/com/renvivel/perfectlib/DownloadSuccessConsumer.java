/*
 * Handles one successful image download. It logs the URL, records the file's absolute path and
 * length against that URL in the database, and posts a progress update to the UI thread. The
 * completed and total counters are shared across downloads, so each success raises the completed
 * count by one.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadSuccessConsumer implements Consumer {
   public final DownloadImageHelper.DownloadComponent component;
   public final AtomicInteger completed;
   public final AtomicInteger total;
   /**
    * Passed unchanged to ProgressUpdateTask, while the download fraction is scaled by 1 - weight.
    */
   public final double weight;
   public final ProgressCallback callback;

   public DownloadSuccessConsumer(DownloadImageHelper.DownloadComponent component, AtomicInteger completed, AtomicInteger total, double weight, ProgressCallback callback) {
      this.component = component;
      this.completed = completed;
      this.total = total;
      this.weight = weight;
      this.callback = callback;
   }

   @Override
   public final void accept(Object object) {
      File file = (File) object;
      DownloadImageHelper.DownloadComponent component = this.component;
      StringBuilder builder = new StringBuilder();
      builder.append("[syncServerByProtocol] Download success url=");
      builder.append(component.getUrl());
      Log.println(3, "SkuHandler", builder.toString());
      SQLiteDatabase database = YMKDatabase.getWritableDatabase();
      DownloadImageDao.INSTANCE.updatePathAndSizeByUrl(database, component.getUrl(), file.getAbsolutePath(), file.length());
      // With weight 0.2 and the third of six downloads finishing, the fraction is 0.5 and
      // ProgressUpdateTask receives 0.2 and 0.4.
      double fraction = (double) this.completed.incrementAndGet() / (double) this.total.get();
      double weight = this.weight;
      PfCommons.runOnUiThread(new ProgressUpdateTask(this.callback, weight, (1.0D - weight) * fraction));
   }
}
