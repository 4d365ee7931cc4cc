// Stand-in for the monitoring agent's clock.
package com.dynatrace.android.agent;

public final class TimeLineProvider {
    private TimeLineProvider() {
    }

    public static long getSystemTime() {
        return System.currentTimeMillis();
    }
}
