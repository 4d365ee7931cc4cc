/*
 * Passes SettingHelper's locale code through unchanged; empty codes are returned, not rejected as
 * in addLocaleParams.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import com.renvivel.perfectlib.ymk.utility.SettingHelper;

public abstract class Value {
    public static String getLanguage()
    {
        return SettingHelper.getLanguageLocaleCode();
    }
}
