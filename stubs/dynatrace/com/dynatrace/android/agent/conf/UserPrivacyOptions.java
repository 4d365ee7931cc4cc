// Stand-in for the user's privacy choices in the monitoring agent: a is the data collection level,
// b crash reporting, c crash replay, d screen recording (null when not chosen).
package com.dynatrace.android.agent.conf;

import java.util.Objects;

public final class UserPrivacyOptions {
    public final DataCollectionLevel a;
    public final boolean b;
    public final boolean c;
    public final Boolean d;

    public UserPrivacyOptions(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
    }

    public DataCollectionLevel getDataCollectionLevel() {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UserPrivacyOptions)) {
            return false;
        }
        UserPrivacyOptions options = (UserPrivacyOptions) other;
        return a == options.a && b == options.b && c == options.c && Objects.equals(d, options.d);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d);
    }

    public static final class Builder {
        public DataCollectionLevel a;
        public boolean b;
        public boolean c;
        public Boolean d;

        public Builder() {
        }

        public Builder(int unused) {
        }

        public void a(DataCollectionLevel level) {
            a = level;
        }
    }
}
