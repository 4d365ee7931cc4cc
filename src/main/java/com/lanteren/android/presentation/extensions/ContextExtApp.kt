package com.lanteren.android.presentation.extensions

import android.app.ActivityManager
import android.content.Context
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.maintenance.MaintenanceActivity

// The members of ContextExt.kt that name the application and the maintenance screen: they come
// into the build with LVApplication and MaintenanceActivity.

/**
 * Throws ClassCastException if the application class is not LVApplication.
 */
fun Context.getLVApplication(): LVApplication =
    applicationContext as LVApplication

fun Context.isMaintenanceActivityRunning(): Boolean =
    runCatching {
        val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // MAX_VALUE asks for every task; newer platforms may return only the caller's own tasks.
        val runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE)

        runningTasks.any { it.baseActivity?.className == MaintenanceActivity::class.java.name }
    }.getOrElse { false }
