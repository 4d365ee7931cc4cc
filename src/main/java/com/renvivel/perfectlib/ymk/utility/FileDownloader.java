/*
 * Provides shared RxJava schedulers backed by two executors: one runs download tasks strictly one
 * after another, the other runs a fixed number of tasks in parallel, sized from the processor
 * count.
 */
package com.renvivel.perfectlib.ymk.utility;

import io.reactivex.Scheduler;
import com.renvivel.common.concurrent.NamedThreadFactory;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FileDownloader {
    /**
     * A ExecutorService which executes only one task at a time.
     */
    public static final ExecutorService singleThreadExecutor =
            Executors.newSingleThreadExecutor(NamedThreadFactory.forFixedName("FileDownloader"));

    public static final Scheduler downloadScheduler = Schedulers.from(singleThreadExecutor);

    public static final ThreadPoolExecutor skuLookExecutor;
    public static final Scheduler skuLookScheduler;

    static {
        final int processors = Runtime.getRuntime().availableProcessors();
        // Two threads per processor minus one, e.g. 4 processors give 7 threads and a single
        // processor gives 1.
        final int maximunThreads = (processors * 2) - 1;
        skuLookExecutor = new ThreadPoolExecutor(
                maximunThreads,
                maximunThreads,
                30,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                NamedThreadFactory.forCountingName("SkuAndLookDownloadExecutor#"));
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past that count and extra tasks wait; this lets even core threads exit after 30 idle
        // seconds.
        skuLookExecutor.allowCoreThreadTimeOut(true);
        skuLookScheduler = Schedulers.from(skuLookExecutor);
    }
}
