package com.renvivel.common.concurrent;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} which has full control over how to assign names to {@link
 * Thread}s.
 */
public abstract class NamedThreadFactory implements ThreadFactory {

    /** Returns a {@link ThreadFactory} that will always create threads with a fixed name. */
    public static ThreadFactory forFixedName(final String name) {
        return new FixedNameThreadFactory(name);
    }

    /** Returns a {@link ThreadFactory} that will create threads with a appended incremental counter. */
    public static ThreadFactory forCountingName(final String name) {
        return new CountingThreadFactory(name);
    }

    public abstract String nextName();

    @Override
    public final Thread newThread(Runnable r) {
        // Each new thread is named by nextName(), so the subclass decides whether names repeat or
        // count up.
        return new Thread(r, nextName());
    }
}
