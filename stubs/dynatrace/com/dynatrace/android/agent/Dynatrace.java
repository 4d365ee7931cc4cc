// Stand-in for the Dynatrace agent's entry point (com.dynatrace.android.agent.Dynatrace): the
// user-action calls the app makes, creating in-process actions only.
package com.dynatrace.android.agent;

public final class Dynatrace {
    private Dynatrace() {
    }

    public static DTXAction enterAction(String actionName) {
        return new DTXAction(actionName, null);
    }

    public static DTXAction enterAction(String actionName, DTXAction parentAction) {
        return new DTXAction(actionName, parentAction);
    }
}
