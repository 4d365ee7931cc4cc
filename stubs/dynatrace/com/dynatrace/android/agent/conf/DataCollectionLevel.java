// Stand-in for the monitoring agent's data collection level.
package com.dynatrace.android.agent.conf;

public enum DataCollectionLevel {
    USER_BEHAVIOR
}
