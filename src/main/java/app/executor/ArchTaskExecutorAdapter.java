/*
 * Adapts ArchTaskExecutor to java.util.concurrent.Executor. Kind 0 passes the runnable to the
 * singleton's a method, and kind 1 passes it to the executor held in a.b. Any other kind runs it
 * at once on the calling thread.
 */
package app.executor;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchTaskExecutorAdapter implements Executor {

    public final int kind;

    public ArchTaskExecutorAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ArchTaskExecutor.getInstance().a(runnable);
                return;
            case 1:
                ArchTaskExecutor.getInstance().a.b.execute(runnable);
                return;
            default:
                runnable.run();
                break;
        }
    }
}
