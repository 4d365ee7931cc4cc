/*
 * Shows a fixed "DEVELOPER MODE" toast, running the DeveloperModeToast task directly when already
 * on the main thread and otherwise posting it through PfCommons.runOnMainThread.
 */
package com.renvivel.common.utility;

import android.widget.Toast;

import com.renvivel.common.PfCommons;

public abstract class ToastUtils
{

    public static Toast toast;

    public static void showDeveloperModeToast()
    {
        DeveloperModeToast developermodetoast = new DeveloperModeToast();
        developermodetoast.text = "DEVELOPER MODE";
        if (PfCommons.isMainThread())
        {
            developermodetoast.run();
            return;
        } else
        {
            PfCommons.runOnMainThread(developermodetoast);
            return;
        }
    }
}
