// Stand-in for the monitoring agent's core: it keeps the privacy rules last applied (nothing is sent).
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.conf.PrivacyRules;

public final class Core {
    static PrivacyRules privacyRules;
    static long privacyRulesTime;

    private Core() {
    }

    public static void h(boolean apply, PrivacyRules rules, long time) {
        if (apply) {
            privacyRules = rules;
            privacyRulesTime = time;
        }
    }
}
