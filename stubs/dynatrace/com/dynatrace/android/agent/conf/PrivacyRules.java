// Stand-in for the monitoring agent's privacy rules, made from the user's choices.
package com.dynatrace.android.agent.conf;

public final class PrivacyRules {
    public final UserPrivacyOptions options;

    public PrivacyRules(UserPrivacyOptions options) {
        this.options = options;
    }
}
