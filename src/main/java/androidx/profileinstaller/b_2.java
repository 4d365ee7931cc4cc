/*
 * Runs one of three jobs chosen by mode, all with the same context. Mode 0 only moves the work to
 * another thread by queueing a new mode-1 instance on a fresh pool. Mode 1 calls
 * ProfileInstaller.b with an ArchTaskExecutorAdapter(2), the shared ProfileInstaller.a callback
 * and false. Any other mode calls l.x with the context.
 */
package androidx.profileinstaller;

import android.content.Context;

import app.executor.ArchTaskExecutorAdapter;

import com.batch.android.dispatch.l;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b_2 implements Runnable {
    public final Context context;
    public final int mode;

    public b_2(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Core size 0, a maximum of one thread and zero keep-alive: the pool starts one
                // worker for this task, the unbounded queue holds anything extra, and the thread
                // ends once it has nothing left to do.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new b_2(this.context, 1));
                break;
            case 1:
                ArchTaskExecutorAdapter executor = new ArchTaskExecutorAdapter(2);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.b(this.context, executor, diagnosticsCallback, false);
                break;
            default:
                l.x(this.context);
                break;
        }
    }
}
