// Stand-in for the monitoring agent's mode: which kind of monitoring server a configuration is for.
package com.dynatrace.android.agent.conf;

public enum AgentMode {
    APP_MON,
    SAAS
}
