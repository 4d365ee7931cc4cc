package com.zentalia.ota2.model;

import android.content.Context;

/**
 * Time budgets in ms of the update phases (download, write, reboot) for the firmware and the MCU.
 */
public class LPOTAConfiguration {
    public long firmWareDownloadTime = 120000L;
    public long firmWareWriteTime = 120000L;
    public long firmWareRebootTime = 120000L;
    public long mcuDownloadTime = 120000L;
    public long mcuWriteTime = 120000L;
    public long mcueRebootTime = 120000L;

    /** The default budgets; the app then sets the ones it wants longer. */
    public static LPOTAConfiguration parseConfiguraion(Context context) {
        return new LPOTAConfiguration();
    }
}
