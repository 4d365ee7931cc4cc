package com.lanteren.android.presentation.utils

import android.app.Activity
import android.app.AlertDialog
import com.lanteren.android.R

/**
 * Warns the user that the device is considered unsecure (rooted or an emulator).
 */
object RootTool {
    fun displayUnSecureDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.unsecure_device_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
