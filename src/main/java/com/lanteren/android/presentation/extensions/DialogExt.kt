/*
 * Builds and shows an AlertDialog on this context with a title, a message and one button that
 * dismisses it; cancelable decides whether it can also be cancelled without that button.
 */
package com.lanteren.android.presentation.extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Shows a message dialog whose single button closes it.
 */
fun Context.showDialog(title: String, message: String, positiveButtonText: String, cancelable: Boolean) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ -> dialog.dismiss() }
        .setCancelable(cancelable)
        .show()
}
