// Stand-in for the monitoring agent's builder of a SaaS configuration.
package com.dynatrace.android.agent.conf;

public class DynatraceConfigurationBuilder extends ConfigurationBuilder {
    public DynatraceConfigurationBuilder(String applicationId, String beaconUrl) {
        super(AgentMode.SAAS, applicationId, beaconUrl);
    }
}
