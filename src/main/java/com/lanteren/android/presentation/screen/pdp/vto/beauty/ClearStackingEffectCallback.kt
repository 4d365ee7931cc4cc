/*
 * A library apply callback for clearing the stacking effect. It runs the chained step only after a
 * successful clear.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import com.renvivel.perfectlib.VtoApplier

internal class ClearStackingEffectCallback(
    private val activity: BeautyVtoActivity,
    private val callback: () -> Unit,
) : VtoApplier.ApplyCallback {
    /**
     * On failure the error is only logged and the chained callback is skipped.
     */
    override fun onFailure(throwable: Throwable) {
        activity.logger.logSafeE("BeautyVtoActivity", "[clearStackingEffect] onFailure", throwable)
    }

    override fun onSuccess(bitmap: Bitmap?) {
        bitmap?.recycle()
        activity.logger.logSafeD("BeautyVtoActivity", "[clearStackingEffect] onSuccess")
        callback()
    }
}
