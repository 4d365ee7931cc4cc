package com.lp.ble.statistic;

public interface StatisticCallback {
    /**
     * Signals that statistics data is available.
     */
    void onStatisticReady();
}
