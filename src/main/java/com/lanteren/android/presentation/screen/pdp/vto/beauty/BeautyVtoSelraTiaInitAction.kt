package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.SelraTia

@Suppress("NOTHING_TO_INLINE")
internal class BeautyVtoSelraTiaInitAction(private val activity: BeautyVtoActivity) : () -> Unit {

    override fun invoke() {
        // Returns early once selraTia is set, so repeated calls start no second create.
        if (activity.selraTia != null) {
            activity.logger.logSafeD("BeautyVtoActivity", "SelraTia already initialized.")
            return
        }
        SelraTia.create(InitSelraTiaCallback(activity))
    }
}
