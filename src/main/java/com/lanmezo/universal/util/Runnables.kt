/*
 * Posts a lambda or Runnable to the main looper's queue, so it runs later on the main thread even
 * when called from that thread.
 */
package com.lanmezo.universal.util

import android.os.Handler
import android.os.Looper

fun (() -> Unit).postOnMainThread() {
    Handler(Looper.getMainLooper()).post { this.invoke() }
}
fun Runnable.postOnMainThread() {
    Handler(Looper.getMainLooper()).post { this.run() }
}
