// Stand-in for the Dynatrace agent's user action (com.dynatrace.android.agent.DTXAction): values and
// errors are kept on the action in this process; nothing is sent anywhere.
package com.dynatrace.android.agent;

import java.util.LinkedHashMap;
import java.util.Map;

public class DTXAction {
    private final String name;
    private final DTXAction parent;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private boolean finished;

    DTXAction(String name, DTXAction parent) {
        this.name = name;
        this.parent = parent;
    }

    public void leaveAction() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public DTXAction reportValue(String valueName, String value) {
        return report(valueName, value);
    }

    public DTXAction reportValue(String valueName, int value) {
        return report(valueName, value);
    }

    public DTXAction reportValue(String valueName, long value) {
        return report(valueName, value);
    }

    public DTXAction reportValue(String valueName, double value) {
        return report(valueName, value);
    }

    public DTXAction reportError(String errorName, Throwable throwable) {
        return report(errorName, throwable);
    }

    private DTXAction report(String key, Object value) {
        // Reports after leaveAction are dropped, and a repeated key replaces the earlier value in
        // the map; the agent reports each call as its own event.
        if (!finished) values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return parent == null ? name : parent + " > " + name;
    }
}
