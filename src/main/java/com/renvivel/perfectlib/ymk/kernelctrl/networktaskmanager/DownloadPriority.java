package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

/**
 * Single source for the download thread priority.
 */
public abstract class DownloadPriority {

    /**
     * @return thread priority value used for downloading.
     */
    public static int getDownloadPriority() {
        return 2;
    }
}
