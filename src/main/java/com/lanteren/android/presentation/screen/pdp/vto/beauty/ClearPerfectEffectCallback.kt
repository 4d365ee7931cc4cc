/*
 * A library apply callback for clearing one PerfectEffect. It logs the outcome and continues a
 * chained step only on success.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import com.renvivel.perfectlib.PerfectEffect
import com.renvivel.perfectlib.VtoApplier

internal class ClearPerfectEffectCallback(
    private val activity: BeautyVtoActivity,
    private val effect: PerfectEffect,
    private val callback: () -> Unit,
) : VtoApplier.ApplyCallback {
    /**
     * The callback is not invoked on failure, so any apply chained after the clear never runs.
     */
    override fun onFailure(throwable: Throwable) {
        activity.logger.logSafeE("BeautyVtoActivity", "[clearPerfectEffect] onFailure for $effect", throwable)
    }

    override fun onSuccess(bitmap: Bitmap?) {
        // The bitmap passed in is recycled at once and never kept.
        bitmap?.recycle()
        activity.logger.logSafeD("BeautyVtoActivity", "[clearPerfectEffect] onSuccess for $effect")
        callback()
    }
}
