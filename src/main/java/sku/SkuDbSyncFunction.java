/*
 * Applies one of two steps chosen by kind. Kind 0 treats the input as a list of SKU set payloads
 * and hands it, with the stored download task, to SkuSetUnit.queryAndSyncToDB. Any other kind
 * ignores the input and returns a Completable that runs an f_2 action over the stored list.
 */
package sku;

import androidx.media3.exoplayer.audio.f_2;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Pattern;

public final class SkuDbSyncFunction implements Function {
  public final int kind;
  public final boolean refreshDb;

  public SkuDbSyncFunction(Object arg, boolean refreshDb, int kind) {
    this.kind = kind;
    this.arg = arg;
    this.refreshDb = refreshDb;
  }


  public final Object arg;

  @Override
  public final Object apply(Object input) {
    boolean refreshDb = this.refreshDb;
    Object arg = this.arg;
    switch (kind) {
      case 0:
        return SkuSetUnit.queryAndSyncToDB((List) input, true, (DownloadTaskCancelable) arg, refreshDb);
      default:
        {
          Pattern pattern = SkuSetUnit.SP_PATTERN;
          Log.println(Log.DEBUG, "PanelDataCenter", "Start syncSkuSetDBWithServer");
          f_2 syncAction = new f_2((List) arg, refreshDb, 2);
          // Nothing runs until the Completable is subscribed, and subscribeOn moves that work onto
          // RxJava's io scheduler instead of the subscribing thread.
          return new CompletableFromAction(syncAction).subscribeOn(Schedulers.io());
        }
    }
  }
}
