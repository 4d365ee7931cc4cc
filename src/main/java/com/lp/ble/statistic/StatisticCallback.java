package com.lp.ble.statistic;

public interface StatisticCallback {
    /**
     * Signals that statistics data is available.
     */
    void onStatisticReady();

    /**
     * Signals that a scan has started.
     */
    void onScanStart();
}
