/*
 * Builds thread factories from mutable settings: a name, whether to append a counter, and an
 * optional Android thread priority. build copies those settings into a PriorityThreadFactory. That
 * factory names threads through a counting or fixed-name delegate. When priority is enabled, it
 * wraps each task so the priority is set on the new thread before the task runs.
 */
package com.renvivel.common.concurrent;

import java.util.concurrent.ThreadFactory;

/** A helper class for creating {@link ThreadFactory}s. */
public final class ThreadFactoryBuilder {

    public String name;
    public boolean useCounter;
    public boolean applyPriority;
    public int priority = 0;

    public final ThreadFactory build() {
        return new PriorityThreadFactory(this);
    }

    public static final class PriorityRunnable implements Runnable {
        public final Runnable delegate;
        public final int priority;

        public PriorityRunnable(Runnable delegate, int priority) {
            this.delegate = delegate;
            this.priority = priority;
        }

        @Override
        public final void run() {
            // Sets the priority of the calling thread, which is the thread running this runnable.
            android.os.Process.setThreadPriority(priority);
            delegate.run();
        }
    }

    public static final class PriorityThreadFactory implements ThreadFactory {
        public final NamedThreadFactory delegate;
        public final boolean priorityEnabled;
        public final int priority;

        public PriorityThreadFactory(ThreadFactoryBuilder builder) {
            priorityEnabled = builder.applyPriority;
            priority = builder.priority;
            // The delegate is created per factory, so each built factory has its own counter
            // starting at 0, for example "io0", "io1".
            delegate = builder.useCounter ? new CountingThreadFactory(builder.name) : new FixedNameThreadFactory(
                builder.name);
        }

        @Override
        public final Thread newThread(Runnable r) {
            if (priorityEnabled) r = new PriorityRunnable(r, priority);
            return delegate.newThread(r);
        }
    }
}
