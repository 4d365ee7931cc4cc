// Stand-in for the monitoring agent's global state: a is debug logging, b whether the agent started.
package com.dynatrace.android.agent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Global {
    public static boolean a;
    public static final AtomicBoolean b = new AtomicBoolean(false);

    private Global() {
    }
}
