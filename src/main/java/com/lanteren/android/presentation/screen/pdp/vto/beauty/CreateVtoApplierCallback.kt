/*
 * Receives the created VtoApplier and reports success or failure to the caller as a Boolean.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.VtoApplier

internal class CreateVtoApplierCallback(
    private val activity: BeautyVtoActivity,
    private val callback: (Boolean) -> Unit,
) : VtoApplier.CreateCallback {
    override fun onFailure(throwable: Throwable) {
        activity.logger.logSafeE("CreateVtoApplier", "[createVtoApplier] failed.", throwable)
        callback(false)
    }

    override fun onSuccess(applier: VtoApplier) {
        activity.logger.logSafeD("CreateVtoApplier", "[createVtoApplier] succeeded.")
        // The applier is stored before callback(true), so the callback can already use
        // activity.vtoApplier.
        activity.vtoApplier = applier
        callback(true)
    }
}
