// Stand-in for the monitoring agent's configuration, made in the order of the builder's settings. The
// agent reads back the application id, the beacon URL and v (whether privacy choices are persisted).
package com.dynatrace.android.agent.conf;

import com.dynatrace.agent.common.InstrumentationFlavor;

public final class Configuration {
    public final String appId;
    public final String beaconUrl;
    public final boolean v;

    public Configuration(String appId, String encodedAppId, String beaconUrl, AgentMode mode, boolean d,
            boolean q, boolean r, boolean s, boolean t, boolean u, boolean p, boolean e, boolean f, boolean g,
            boolean v, boolean h, boolean i, boolean j, boolean k, boolean l, boolean w, boolean m, boolean n,
            boolean o, InstrumentationFlavor flavor, boolean y, boolean z, boolean A) {
        this.appId = appId;
        this.beaconUrl = beaconUrl;
        this.v = v;
    }
}
