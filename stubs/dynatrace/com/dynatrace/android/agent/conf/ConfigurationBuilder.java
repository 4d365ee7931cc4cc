// Stand-in for the monitoring agent's configuration builder: the settings the app's repository copies
// into a Configuration. a is the mode, b the application id, c the beacon URL, l debug logging, x the
// instrumentation flavour; the other flags start off.
package com.dynatrace.android.agent.conf;

import com.dynatrace.agent.common.InstrumentationFlavor;

public class ConfigurationBuilder {
    public AgentMode a;
    public String b;
    public String c;
    public boolean d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, y, z, A;
    public InstrumentationFlavor x = InstrumentationFlavor.PLAIN;

    public ConfigurationBuilder(AgentMode mode, String applicationId, String beaconUrl) {
        a = mode;
        b = applicationId;
        c = beaconUrl;
    }
}
