/*
 * Asks where shared media should come from and reports the choice to a callback as a Result. An
 * installed app shows a list dialog, and cancelling it reports Cancelled; otherwise the dialog is
 * skipped and PhotoFromCamera is reported at once.
 */
package com.lanmezo.sharemedia

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanmezo.pratik.InstantAppWrapper

object ShareMediaDialog {
    sealed class Result {
        object PhotoFromCamera : Result()
        object PhotoFromGallery : Result()
        object VideoFromGallery : Result()
        object Cancelled : Result()
    }

    fun show(context: Context, listener: (Result) -> Unit) {
        if (InstantAppWrapper.isInstalledApp(context)) {
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.sharemedia_dialog_title)
                .setItems(R.array.sharemedia_dialog_items) { _, tag ->
                    val result = when (tag) {
                        // Indexes 0, 1 and 2 follow the order of sharemedia_dialog_items; any
                        // other index throws IllegalStateException through error.
                        0 -> Result.PhotoFromCamera
                        1 -> Result.PhotoFromGallery
                        2 -> Result.VideoFromGallery
                        else -> error("Out of items range [0;2] current index: $tag")
                    }
                    listener(result)
                }
                .setOnCancelListener { listener(Result.Cancelled) }
                .show()
        } else {
            listener(Result.PhotoFromCamera)
        }
    }
}
