package com.lanteren.android.presentation.extensions

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.maintenance.MaintenanceActivity
import app.callbacks5.NavigationAction

/**
 * Only leading asterisks are removed, e.g. "**Sale" becomes "Sale"; trailing ones stay.
 */
fun Context.getTrimmedString(@StringRes id: Int) = getString(id).trimStart('*')

/**
 * Unwraps ContextWrapper chains until an AppCompatActivity is found, or null if none.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Throws ClassCastException if the application class is not LVApplication.
 */
fun Context.getLVApplication(): LVApplication =
    applicationContext as LVApplication

/**
 * A null token does nothing.
 */
fun Context.hideKeyboard(windowToken: IBinder?) {
    windowToken?.let {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(it, 0)
    }
}

fun Context.isMaintenanceActivityRunning(): Boolean =
    runCatching {
        val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // MAX_VALUE asks for every task; newer platforms may return only the caller's own tasks.
        val runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE)

        runningTasks.any { it.baseActivity?.className == MaintenanceActivity::class.java.name }
    }.getOrElse { false }

fun Context.createWrapper() = NavigationAction(
    this
)

fun Context.getScreenWidth() : Int {
    val windowManager =  this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    // Width in pixels of the default display, which may include areas not usable by the window.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}
