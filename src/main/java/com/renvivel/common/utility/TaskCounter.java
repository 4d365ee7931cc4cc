package com.renvivel.common.utility;

import java.util.concurrent.atomic.AtomicInteger;

/** Process-wide counter that gives each request task its id. */
public final class TaskCounter {
    public static final AtomicInteger counter = new AtomicInteger();

    private TaskCounter() {}
}
