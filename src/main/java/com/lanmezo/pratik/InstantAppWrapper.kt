package com.lanmezo.pratik

import android.content.Context
import android.os.Build

/**
 * Whether the app runs as an instant app (no install), which limits permissions and devices.
 */
object InstantAppWrapper {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp

    @JvmStatic
    fun isInstalledApp(context: Context): Boolean = !isInstantApp(context)
}
