/*
 * Clear callback that recycles any returned bitmap, logs under the activity's tag and runs
 * callback only on success.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import com.renvivel.perfectlib.VtoApplier
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity.Companion.LOG_TAG

internal class BeautyVtoClearAllCallback(
    private val activity: BeautyVtoActivity,
    private val callback: () -> Unit
) : VtoApplier.ApplyCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        bitmap?.recycle()
        activity.logger.logSafeD(LOG_TAG, "[clearAll] onSuccess")
        callback()
    }

    override fun onFailure(throwable: Throwable) {
        // Failure is only logged, so callback never runs.
        activity.logger.logSafeE(LOG_TAG, "[clearAll] onFailure", throwable)
    }
}
