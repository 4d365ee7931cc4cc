package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import com.renvivel.perfectlib.ymk.Globals;

/**
 * Enum with no constants, so it cannot be instantiated and only holds static helpers.
 */
public enum TempFolder {;
    /**
     * Gets temp folder path.
     *
     * @return temp folder path
     */
    public static String getTempFolderPath() {
        // The files folder plus /temp. createDownloadFile stores downloads under this folder.
        return Globals.getFilesFolderPath() + "/temp";
    }
}
