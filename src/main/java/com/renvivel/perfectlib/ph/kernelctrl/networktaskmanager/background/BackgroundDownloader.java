/*
 * Builds one reactive pipeline that downloads a single background template. A deferred metadata
 * query runs on the io scheduler, and the stage functions that share this object then download,
 * verify, move, parse and install it into the database. Stages report progress through
 * progressSubject and call checkCancelled between steps. Download futures are registered in
 * disposables, so disposing them cancels work in flight.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import io.reactivex.Single;
import com.renvivel.common.network.DownloadTask;
import com.renvivel.common.network.NetworkTaskManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

final class BackgroundDownloader implements BackgroundTask
{
    /**
     * Emits overall progress as a fraction: 0.0 at the metadata query, 0.05 when the download
     * starts, 0.05 to 0.85 during the download, 0.85 after the checksum, 0.90 after the move and
     * 0.95 after parsing.
     */
    public final PublishSubject<Double> progressSubject = PublishSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final DownloadTask.Key key;
    public final NetworkTaskManager.TaskPriority priority;
    public final io.reactivex.internal.operators.completable.CompletableCache completable;

    public BackgroundDownloader(BackgroundTaskBuilder builder)
    {
        key = builder.key;
        priority = builder.priority;

        // Shared by both DownloadChainFunction instances, so later stages can see what earlier
        // ones stored.
        final AtomicReference downloaded = new AtomicReference<>();

        final String id = builder.guid;
        // Throws an AssertionError if the builder's guid is null.
        if (id == null)
        {
            throw new AssertionError();
        }

        // Query the metadata first, then download, verify and install the template
        final Single metadata = new io.reactivex.internal.operators.single.SingleDefer<>(new DownloadStepCallable(this, id, 0))
                .observeOn(Schedulers.io());
        // The query is deferred until subscription; its result is mapped, then logged on success
        // and on error before the chain continues.
        final io.reactivex.internal.operators.single.SingleDoOnSuccess mapped = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(new SingleMap<>(metadata,
                new androidx.constraintlayout.core.state.a_2(id, 9)),
                new download.background.LogResultConsumer(id, 1));
        final io.reactivex.internal.operators.single.SingleDoOnError logged = new io.reactivex.internal.operators.single.SingleDoOnError<>(mapped,
                new download.background.LogResultConsumer(id, 2));
        final SingleFlatMap chained = new SingleFlatMap<>(logged, new DownloadChainFunction(this, downloaded, builder));
        final SingleFlatMapCompletable recovered = new SingleFlatMapCompletable<>(chained, new DownloadChainFunction(this, downloaded));
        // Caching makes the pipeline run once, on the first subscription, and replays its
        // completion or error to every later subscriber.
        completable = new io.reactivex.internal.operators.completable.CompletableCache(recovered);
    }

    /**
     * Once disposables is disposed, any stage that calls this aborts with a CancellationException.
     */
    public final void checkCancelled()
    {
        if (disposables.isDisposed())
        {
            throw new CancellationException();
        }
    }

    @Override
    public final io.reactivex.internal.operators.completable.CompletableCache toCompletable()
    {
        return completable;
    }
}
