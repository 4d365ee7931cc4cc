// Stand-in for the bot-manager SDK's CYFMonitor (com.akamai.botman), which no registry serves:
// no sensor runs here, so the sensor data it hands out is empty.
package com.akamai.botman;

public final class CYFMonitor {
    private CYFMonitor() {
    }

    public static String getSensorData() {
        return "";
    }
}
