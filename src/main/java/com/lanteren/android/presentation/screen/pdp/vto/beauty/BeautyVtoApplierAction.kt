package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.MakeupCam
import com.renvivel.perfectlib.VtoApplier

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoApplierAction(private val activity: BeautyVtoActivity) : (MakeupCam, (Boolean) -> Unit) -> Unit {
    override fun invoke(makeupCam: MakeupCam, callback: (Boolean) -> Unit) {
        // Nothing is returned here; callback is handed on with the activity to
        // CreateVtoApplierCallback.
        VtoApplier.create(makeupCam, CreateVtoApplierCallback(activity, callback))
    }
}
