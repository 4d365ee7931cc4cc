package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.SelraTia

/**
 * Stores the created SelraTia on the activity; a failure is only logged and leaves selraTia
 * unchanged.
 */
internal class InitSelraTiaCallback(
    private val activity: BeautyVtoActivity,
) : SelraTia.CreateCallback {
    override fun onFailure(throwable: Throwable) {
        activity.logger.logSafeE("BeautyVtoActivity", "SelraTia create failed.", throwable)
    }

    override fun onSuccess(finder: SelraTia) {
        activity.selraTia = finder
        // The shade finder callback is attached at once only when the screen opens on the scan
        // route.
        if (BeautyVtoActivity.viewModelOf(activity).startScreen == BeautyVtoRoutes.SelraTiaScan) {
            activity.selraTia?.setSelraTiaCallback(BeautyVtoActivityCallback(activity, 2))
        }
        activity.logger.logSafeD("BeautyVtoActivity", "SelraTia created.")
    }
}
