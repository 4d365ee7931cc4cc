/*
 * Holds per-instance state for jewelry looks, namely an image source, a disposable container, a
 * concurrent cache and an atomic pending-request slot. It also offers a static Completable that
 * clears stored data of type JEWELRY_LOOK. The clear chain runs the cleaner, hands any error to a
 * resume-next function, then runs a Runnable step.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

@Keep
@KeepPublicClassMembers
final class JewelryLookHandler {

    public final Configuration.ImageSource imageSource;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Raw-typed concurrent map, so single reads and writes from different threads need no external
     * lock.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public final AtomicReference pendingRequest = new AtomicReference<>();

    public JewelryLookHandler(final Configuration.ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    /**
     * 用於清空所有 Jewelry look cache 的 API。
     */
    @Keep
    public static Completable clearAllCompletable() {
        // Building the chain starts no work; the cleaner runs only when the returned Completable
        // is subscribed.
        io.reactivex.internal.operators.completable.CompletableSubscribeOn clearTask =
                CacheCleaner.clearCompletable(IdUsageDao.Type.JEWELRY_LOOK);
        LookStepFunction cleanupOperator = new LookStepFunction(4);
        // If clearTask errors, CompletableResumeNext subscribes to the Completable the function
        // returns instead, so the follow-up can still run once that one completes.
        io.reactivex.internal.operators.completable.CompletableResumeNext operatedClearTask =
                new io.reactivex.internal.operators.completable.CompletableResumeNext(clearTask, cleanupOperator);
        CacheClearTask cleanupTask = new CacheClearTask(1);
        io.reactivex.internal.operators.completable.CompletableFromRunnable followUp =
                new io.reactivex.internal.operators.completable.CompletableFromRunnable(cleanupTask);
        // Runs the follow-up step once the cache clearing has completed.
        return new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(operatedClearTask, followUp);
    }

}
