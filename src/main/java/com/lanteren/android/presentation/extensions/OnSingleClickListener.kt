/*
 * Click listener base that passes a click to onSingleClick only when more than the interval has
 * gone by since the last click it passed on.
 */
package com.lanteren.android.presentation.extensions

import android.view.View

abstract class OnSingleClickListener(customClickInterval: Long? = null) : View.OnClickListener {
    private var lastClickTime: Long = 0
    private val clickIntervalMillis: Long = customClickInterval ?: DEFAULT_CLICK_INTERVAL

    abstract fun onSingleClick(view: View)

    override fun onClick(v: View) {
        val currentTime = android.os.SystemClock.uptimeMillis()
        // The comparison is strict, so a click exactly 1000 ms later is dropped. Dropped clicks
        // leave lastClickTime unchanged.
        if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime
            onSingleClick(v)
        }
    }

    companion object {
        private const val DEFAULT_CLICK_INTERVAL = 1000L
    }
}
