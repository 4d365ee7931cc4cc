// Stand-in for FastBle's (com.clj.fastble) scan rules: service UUIDs, names, MAC and timeout of a scan.
package com.clj.fastble.scan;

import java.util.UUID;

public class BleScanRuleConfig {
    public UUID[] mServiceUuids = null;
    public String[] mDeviceNames = null;
    public String mDeviceMac = null;
    public long mScanTimeOut = 10000;

    public UUID[] getServiceUuids() {
        return mServiceUuids;
    }

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    public String getDeviceMac() {
        return mDeviceMac;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        public UUID[] mServiceUuids = null;
        public long mTimeOut = 10000;
    }
}
