/*
 * Builds the Single for one of two kinds of initialization, chosen by which constructor was used.
 * Kind 0 zips a list of Singles and waits for all of them. It then runs SkuDbSyncFunction kind 1
 * over initDomains and finally emits initDomains. Kind 1 wraps ParallelInitOnSubscribe in
 * SingleCreate. A fresh abort flag, finished counter, synchronized failure list and
 * CompositeDisposable are made for each call() and shared with that subscribe logic. A doFinally
 * step then passes the disposable to InsertLogAction.
 */
package sku;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.ParallelInitOnSubscribe;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.SdkInitHandler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleZipIterable;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

import download.background.InsertLogAction;
import facebook.graph.SdkCallbackDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class SkuInitCallable implements Callable {
  public final boolean flag;
  public final List initDomains;
  public final Object arg;
  public final int kind;

  /**
   * Kind 0: arg is the list of Singles zipped in call(), and flag becomes the refresh flag of the
   * sync step.
   */
  public SkuInitCallable(ArrayList arg, List initDomains, boolean flag) {
    this.kind = 0;
    this.arg = arg;
    this.initDomains = initDomains;
    this.flag = flag;
  }
  /**
   * Kind 1: arg is the request handler given to ParallelInitOnSubscribe along with initDomains and
   * flag.
   */
  public SkuInitCallable(NetworkTaskManager.InitRequestHandler arg, List initDomains, boolean flag) {
    this.kind = 1;
    this.arg = arg;
    this.initDomains = initDomains;
    this.flag = flag;
  }

  @Override
  public final Object call() {
    Object arg = this.arg;
    List initDomains = this.initDomains;
    switch (this.kind) {
      case 0:
        {
          Pattern pattern = SkuSetUnit.SP_PATTERN;
          SdkCallbackDispatcher zipper = new SdkCallbackDispatcher(7);
          ArrayList downloads = (ArrayList) arg;
          // The zip succeeds only after every Single in the list succeeds; an error from any of
          // them fails the zip, so the sync step below never runs.
          SingleZipIterable zipped = new SingleZipIterable<>(downloads, zipper);
          boolean flag = this.flag;
          SkuDbSyncFunction syncFunction = new SkuDbSyncFunction(initDomains, flag, 1);
          // The zipped value is passed to SkuDbSyncFunction kind 1, which ignores it and syncs
          // initDomains on the io scheduler. toSingleDefault then emits initDomains once that
          // Completable finishes.
          return new SingleFlatMapCompletable<>(zipped, syncFunction).toSingleDefault(initDomains);
        }
      default:
        {
          Object lock = SdkInitHandler.lock;
          Log.println(Log.DEBUG, "SDKInitHandler", "[initParallelly] start. initDomains=" + initDomains);
          int numOfDomains = initDomains.size();
          // These objects are new on each call() and are all given to ParallelInitOnSubscribe, so
          // results from parallel domains can be counted and collected. The synchronized wrapper
          // guards adds to the failure list that may come from several threads.
          AtomicBoolean aborted = new AtomicBoolean();
          AtomicInteger numOfFinishedDomains = new AtomicInteger();
          CompositeDisposable compositeDisposable = new CompositeDisposable();
          List failedDomains = Collections.synchronizedList(new ArrayList());
          Log.println(Log.DEBUG, "SDKInitHandler", "[initParallelly] create single");

          NetworkTaskManager.InitRequestHandler handler = (NetworkTaskManager.InitRequestHandler) arg;
          boolean flag = this.flag;
          ParallelInitOnSubscribe onSubscribe = new ParallelInitOnSubscribe(initDomains, flag, handler, aborted,
                  failedDomains, numOfFinishedDomains, numOfDomains, compositeDisposable);
          // SingleCreate runs ParallelInitOnSubscribe only when the returned Single is subscribed,
          // so the log lines here mark assembly, not the work itself.
          SingleCreate created = new SingleCreate<>(onSubscribe);
          InsertLogAction finallyAction = new InsertLogAction(compositeDisposable, 1);
          // doFinally runs InsertLogAction with the CompositeDisposable after success, error or
          // disposal of the Single.
          SingleDoFinally single = new SingleDoFinally<>(created, finallyAction);
          Log.println(Log.DEBUG, "SDKInitHandler", "[initParallelly] end");
          return single;
        }
    }
  }
}
