/*
 * Runs subclasses on a single, lazily built, shared pool of ten threads with a 256-slot queue.
 */
package lib.android.com.paypal.magnessdk.network.base;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoolTask implements Runnable {
    // lazily creates the shared executor, then runs this task on it
    public final void execute() {
        ExecutorHolder holder;
        // The lock makes concurrent first calls build the pool only once; the submit happens
        // outside it.
        synchronized (ExecutorHolder.lock) {
            if (ExecutorHolder.instance == null) {
                ExecutorHolder newHolder = new ExecutorHolder();
                try {
                    newHolder.executor = new ThreadPoolExecutor(10, 10, 60000L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(256),
                            new ThreadPoolExecutor.DiscardPolicy());
                } catch (Exception e) {
                }
                ExecutorHolder.instance = newHolder;
            }
            holder = ExecutorHolder.instance;
        }
        // When all ten threads are busy and 256 tasks are queued, DiscardPolicy drops this task
        // silently.
        holder.executor.execute(this);
    }
}
