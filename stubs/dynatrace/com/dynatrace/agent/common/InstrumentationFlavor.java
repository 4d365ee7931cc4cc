// Stand-in for the monitoring agent's instrumentation flavour (no registry serves the agent).
package com.dynatrace.agent.common;

public enum InstrumentationFlavor {
    PLAIN,
    JETPACK_COMPOSE
}
