@file:JvmName("Views")

package com.lanmezo.universal.internal.util

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Asynchronously measures this view to fit the provided view width and height
 */
internal fun View.layoutOver(view: View) {
    // Posting to the main looper defers the resize until the other view has been laid out, so its
    // width and height are read then rather than at call time.
    Handler(Looper.getMainLooper()).post {
        this.layoutParams.width = view.width
        this.layoutParams.height = view.height
        this.requestLayout()
    }
}
