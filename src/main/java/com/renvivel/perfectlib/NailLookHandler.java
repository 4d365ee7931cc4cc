/*
 * Holds nail look state tied to one image source: disposables, a concurrent cache, and atomic
 * slots for a latest result and a sync cancelable. It also offers a static Completable that clears
 * stored nail look entries and then runs a follow-up clear task.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableFromRunnable;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

@Keep
@KeepPublicClassMembers
final class NailLookHandler {

    public final Configuration.ImageSource imageSource;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ConcurrentHashMap<Object, Object> cache = new ConcurrentHashMap<>();
    public final AtomicReference latestResult = new AtomicReference();
    public final AtomicReference<Cancelable> syncCancelable = new AtomicReference<>();

    public NailLookHandler(Configuration.ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    @Keep
    public static Completable clearAllCompletable() {
        // Clears cached entries recorded under the NAIL_LOOK usage type. The subscribeOn in the
        // name shows that the work is scheduled off the subscriber's thread.
        CompletableSubscribeOn clearCache = CacheCleaner.clearByType(IdUsageDao.Type.NAIL_LOOK);
        // If the clear fails, the error goes to LookStepFunction(25), and the Completable it
        // returns replaces the failure.
        CompletableResumeNext clearWithStep = new CompletableResumeNext(clearCache, new LookStepFunction(25));
        CompletableFromRunnable clearTask = new CompletableFromRunnable(new CacheClearTask(2));
        // CacheClearTask(2) starts only after the first step completes. An error that survives the
        // resume step skips it.
        return new CompletableAndThenCompletable(clearWithStep, clearTask);
    }
}
