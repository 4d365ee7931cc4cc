/*
 * Logs the result of setting intensities on the applier. Neither outcome triggers any further
 * step.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import com.renvivel.perfectlib.VtoApplier

internal class ConfigureSkinSmoothEffectCallback(
    private val activity: BeautyVtoActivity,
) : VtoApplier.ApplyCallback {
    override fun onFailure(throwable: Throwable) {
        activity.logger.logSafeE("CreateVtoApplier", "[setIntensities] failed.", throwable)
    }

    override fun onSuccess(bitmap: Bitmap?) {
        // The bitmap is recycled at once because nothing uses it.
        bitmap?.recycle()
        activity.logger.logSafeD("CreateVtoApplier", "[setIntensities] success.")
    }
}
