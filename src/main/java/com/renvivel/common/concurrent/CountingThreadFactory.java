package com.renvivel.common.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} which appends an incremental counter to a prefix.
 *
 * <p>If this {@link ThreadFactory} is created with "ThreadPool", then it will generate threads with names such as
 * "ThreadPool0", "ThreadPool1" ... "ThreadPoolN" in turn.
 */
final class CountingThreadFactory extends NamedThreadFactory {
    public final AtomicInteger counter = new AtomicInteger();
    public final String prefix;

    public CountingThreadFactory(final String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String nextName() {
        // getAndIncrement makes names unique across threads; the first name is the prefix followed
        // by 0.
        return prefix + counter.getAndIncrement();
    }
}
