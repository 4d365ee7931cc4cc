/*
 * Coordinates one download of a URI into a file as a list of part tasks run on a
 * DownloadThreadPool, and folds their outcome into one final future. The constructor copies and
 * null-checks a DownloadRequest. start, which may run only once, builds the task parameters and
 * creates a single UnknownSizePartTask. It registers that task in parts and tasks under the pool
 * queue's lock, submits it, and returns a task that completes after the parts do. That final task,
 * a FinalReportCallable, gathers per-task timeout statistics and deletes the target file on
 * failure; getProgress averages part progress under the same queue lock.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;


public final class MultiPartTaskManager {
    public static final ThreadPoolExecutor sharedExecutor;
    /**
     * Source of id: the first manager gets 0, each later one the next value, and the id tags every
     * log line of that manager.
     */
    public static final AtomicInteger idCounter;
    public final DownloadThreadPool taskExecutor;
    /**
     * Tasks whose progress is averaged and whose completion is combined into the final future;
     * changed and summed under taskExecutor.queue's lock.
     */
    public final ArrayList<BaseDownloadTask> parts;
    /**
     * Tasks whose timeout statistics are collected in the final report; start puts the same task
     * here as in parts.
     */
    public final ArrayList<BaseDownloadTask> tasks;
    public final DownloadPriority2 priority;
    public final SettableFuture settableResult;
    public final ListenableFuture resultFuture;
    public final int retryLimit;
    /** Completed with null once the single part has started; unset (null) unless a caller waits. */
    public volatile com.google.common.util.concurrent.SettableFuture pauseFuture;
    public final URI downloadUri;
    public final File targetFile;
    public BaseDownloadTask.TaskParams taskBuilder;
    public final int id;
    /**
     * 0 until start runs, then 1; start throws on any other value, so a manager can be started
     * only once.
     */
    public int state;

    /**
     * Mean of all part progress values, e.g. parts at 0.5 and 1.0 give 0.75; an empty list returns
     * 0 rather than dividing by zero.
     */
    public final double getProgress() {
        double progress = 0.0d;
        if (this.parts.isEmpty()) {
            return 0.0d;
        }
        // Same lock start holds while adding parts, so the sum never iterates the list while it is
        // being changed.
        synchronized (this.taskExecutor.queue) {
            Iterator it = this.parts.iterator();
            while (it.hasNext()) {
                progress += ((BaseDownloadTask)it.next()).progress;
            }
        }
        return progress / ((double) this.parts.size());
    }

    /**
     * Builds and submits the parts, then returns a task that yields a DownloadReport2 when every
     * part succeeds, or fails with the failing part's own cause.
     */
    public final ListenableFutureTask start() {
        if (this.state != 0) {
            throw new IllegalStateException("current status is " + this.state);
        }
        this.state = 1;
        BaseDownloadTask.TaskParams params = new BaseDownloadTask.TaskParams(downloadUri, targetFile);
        // tasks are keyed by the caller's future, or by this manager when there is none
        Object key = this.resultFuture;
        if (key == null) {
            key = this;
        }

        params.key = key;
        DownloadPriority2 priority2 = this.priority;
        // Priority is checked here, not in the constructor, so a request with a null priority
        // fails only when started.
        Objects.requireNonNull(priority2, "priority == null");
        params.priority = priority2;
        params.retryLimit = this.retryLimit;
        this.taskBuilder = params;
        int i = this.id;
        Log.println(Log.DEBUG, "MultiPartTaskManager", "[start#" + i + "] builder downloadUri=" + this.downloadUri);
        long nanoTime = System.nanoTime();
        Log.println(Log.DEBUG, "MultiPartTaskManager", "[addDownloadTasksWithoutKnownSize#" + i + "] start");
        BaseDownloadTask.TaskParams newParams = this.taskBuilder;
        // Only one part is created, so parts and tasks each end up holding just this task.
        UnknownSizePartTask task = new UnknownSizePartTask(this, newParams);
        PriorityTaskQueue lock = this.taskExecutor.queue;
        // Both lists change under the pool queue's lock, which getProgress and submitToExecutor
        // take as well.
        synchronized (lock) {
            this.parts.add(task);
        }
        lock = this.taskExecutor.queue;
        synchronized (lock) {
            this.tasks.add(task);
        }
        PartFutureCallback callback = new PartFutureCallback(this, 1);
        CallingThread thread = CallingThread.ANY;
        MoreFutures.addCallback(task, callback, thread);
        ArrayList list = this.parts;
        String tag = "MultiPartTaskManager";
        Log.println(Log.DEBUG, tag, new StringBuilder().append("[executeDownloadTask#").append(i).append("] task count:").append(list.size()).toString());
        System.nanoTime();
        // Passing true lets submitToExecutor also call switchKey when the caller's future is the
        // queue's current key.
        this.submitToExecutor(list, true);
        // allAsList succeeds only when all parts succeed and fails as soon as one fails or is
        // cancelled.
        ListenableFuture future = Futures.allAsList(list);
        Callable finalReportCallable = new FinalReportCallable(future);
        ListenableFutureTask localTask = ListenableFutureTask.create(finalReportCallable);
        // Running the report as a listener means it starts only once the combined future is done,
        // so its wait never blocks on unfinished parts.
        future.addListener(localTask, thread);
        // FutureCancelCallback is given both the report task and the combined future it depends
        // on.
        FutureCancelCallback cancelCallback = new FutureCancelCallback();
        cancelCallback.task = localTask;
        cancelCallback.future = future;
        Futures.addCallback(localTask, cancelCallback, thread);
        MoreFutures.addCallback(localTask, new StartTimeCallback(this, nanoTime), thread);
        return localTask;
    }

    /**
     * Runs once the combined part future is done and turns its outcome into the result of the task
     * returned by start.
     */
    public final class FinalReportCallable implements Callable {
        public final Future partsFuture;

        public FinalReportCallable(Future future) {
            partsFuture = future;
        }

        @Override
        public Object call() {
            List<BaseDownloadTask> list = MultiPartTaskManager.this.parts;
            int i = MultiPartTaskManager.this.id;
            File file = MultiPartTaskManager.this.targetFile;
            Iterator<BaseDownloadTask> it = list.iterator();
            while (it.hasNext()) {
                // When one part fails, allAsList fails at once while others may still run;
                // cancel(false) stops those without interrupting their threads and has no effect
                // on parts already finished.
                it.next().cancel(false);
            }
            try {
                // A part failure surfaces here as ExecutionException and a cancellation as
                // CancellationException, each handled by a catch below.
                Uninterruptibles.getUninterruptibly(this.partsFuture);
                ArrayList arrayList = new ArrayList();
                Iterator it2 = MultiPartTaskManager.this.tasks.iterator();
                while (it2.hasNext()) {
                    // Each PartResult snapshots one task's timeout lists and waits for that task
                    // to end.
                    arrayList.add(new PartResult((RetryingDownloadTask) it2.next()));
                }
                DownloadReport2 downloadReport2 = new DownloadReport2();
                if (file != null) {
                    MoreCollections.isNullOrEmpty(arrayList);
                }
                return downloadReport2;
            } catch (ExecutionException e3) {
                Log.e("MultiPartTaskManager", ("[FinalReportCallable#" + i + "] call"), e3.getCause());
                file.delete();
                throw sneakyThrow(e3.getCause());
            } catch (Throwable th2) {
                Log.e("MultiPartTaskManager", "[FinalReportCallable#" + i + "] call", th2);
                file.delete();
                throw th2;
            }
        }
    }

    /**
     * One task's connect and read timeout lists, taken through a StatsSnapshot; construction also
     * waits for that task to finish and swallows its failure.
     */
    public static final class PartResult {
        public final List<Integer> connectTimeouts;
        public final List<Integer> readTimeouts;

        public PartResult(RetryingDownloadTask downloadTask) {
            RetryingDownloadTask.StatsSnapshot snapshot = new RetryingDownloadTask.StatsSnapshot(downloadTask.stats);
            connectTimeouts = snapshot.connectTimeouts;
            readTimeouts = snapshot.readTimeouts;
            try {
                Uninterruptibles.getUninterruptibly(downloadTask);
            } catch (ExecutionException ee) {
                ee.getCause();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * The executor, URI and file must be non-null; the futures may be null and priority and
     * retryLimit are copied as given. Each manager takes the next id.
     */
    public MultiPartTaskManager(DownloadRequest request) {
        id = idCounter.getAndIncrement();
        parts = new ArrayList<BaseDownloadTask>();
        tasks = new ArrayList<BaseDownloadTask>();
        state = 0;
        DownloadThreadPool executor = request.executor;
        Objects.requireNonNull(executor, "executor == null");
        taskExecutor = executor;
        URI uri = request.uri;
        Objects.requireNonNull(uri, "downloadUri == null");
        downloadUri = uri;
        File file = request.file;
        Objects.requireNonNull(file, "downloadTarget == null");
        targetFile = file;
        resultFuture = request.future;
        priority = request.priority;
        settableResult = request.resultFuture;
        retryLimit = request.retryLimit;
    }

    /**
     * Hands each task to the pool while holding the queue's lock, then, when asked, switches the
     * queue's current key to this request's future.
     */
    public final void submitToExecutor(ArrayList tasks, boolean callCurrentKeyIfExists) {
        Log.println(Log.DEBUG, "MultiPartTaskManager", "[submitToExecutor#" + id + "] task count:" + tasks.size());
        synchronized (taskExecutor.queue) {
            Iterator task = tasks.iterator();
            while (task.hasNext()) {
                taskExecutor.execute((BaseDownloadTask) task.next());
            }
            if (callCurrentKeyIfExists) {
                ListenableFuture resultFuture = this.resultFuture;
                if (resultFuture != null) {
                    DownloadThreadPool executor = taskExecutor;
                    // Entering the monitor that is already held is allowed, since Java monitors
                    // are reentrant.
                    synchronized(executor.queue) {
                        PriorityTaskQueue taskQueue = executor.queue;
                        Set activeTasks = executor.activeTasks;
                        synchronized (taskQueue) {
                            // only switch when this request's future is the queue's current key
                            if (resultFuture == taskQueue.currentKey) {
                                taskQueue.switchKey(resultFuture, activeTasks);
                            }
                        }
                    }
                }
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call and the cast is erased, so a checked
        // throwable leaves undeclared; the return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        // Eight core and maximum threads with an unbounded queue, so extra work waits instead of
        // adding threads; allowCoreThreadTimeOut lets idle threads end after one second.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(8,
                8,
                1L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                NamedThreadFactory.forFixedName("AttemptDownloadExecutor"));
        executor.allowCoreThreadTimeOut(true);
        sharedExecutor = executor;
        idCounter = new AtomicInteger();
    }

    /**
     * Empty result type that FinalReportCallable returns on success.
     */
    public static final class DownloadReport2 {
    }

}
