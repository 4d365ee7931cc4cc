/*
 * Runnable that turns an integer action id, fixed at construction, into one UI operation on
 * LightUpActivity when run. Most ids call a single activity method. The no-device id instead asks
 * every attached scan fragment to show its detection-failed sheet. Any id outside the listed
 * constants shows a long Snackbar with the missing-location-permission message on the activity's
 * content view.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup

import com.google.android.material.snackbar.Snackbar
import com.lanteren.android.presentation.screen.connectivity.lightup.common.interfaces.LightUpScanFragmentInterface
import com.lanteren.foundation.resources.phrase.CoreR

class LightUpActionRunnable(private val activity: LightUpActivity, private val actionId: Int) :
    Runnable {

    /**
     * Each id must be distinct, because run matches the first equal constant; an unlisted value
     * such as 9 falls to the Snackbar branch rather than failing.
     */
    companion object {
        const val ACTION_DISPLAY_LOADER_FOR_CONNECTING = 0
        const val ACTION_UPDATE_DETAIL_DEVICE = 1
        const val ACTION_SHOW_NEW_PRESET_BANNER = 2
        const val ACTION_SHOW_POWER_MODE_OFF = 3
        const val ACTION_DISPLAY_TO_SHOW_NO_DEVICE = 4
        const val ACTION_HIDE_LOADER_FOR_CONNECTING = 5
        const val ACTION_REQUIRES_DEVICE_FIRMWARE_UPDATE = 6
        const val ACTION_START_NOTIFYING_ANIMATION_PLAYING = 7
        const val ACTION_DISPLAY_TO_SHOW_NO_DEVICE_WITHOUT_IMPACT = 8
    }

    override fun run() {
        when (actionId) {
            ACTION_DISPLAY_LOADER_FOR_CONNECTING -> activity.displayConnectingLoader()
            ACTION_UPDATE_DETAIL_DEVICE -> activity.updateDetailDevice()
            ACTION_SHOW_NEW_PRESET_BANNER -> activity.showNewPresetsBanner()
            ACTION_SHOW_POWER_MODE_OFF -> activity.showPowerModeOff()
            ACTION_DISPLAY_TO_SHOW_NO_DEVICE ->
                activity.supportFragmentManager.fragments.forEach {
                    // Only fragments implementing the scan interface react; others are skipped,
                    // and with none attached the action does nothing visible.
                    if (it is LightUpScanFragmentInterface) {
                        it.showDetectionFailedBottomSheet()
                    }
                }
            ACTION_HIDE_LOADER_FOR_CONNECTING -> activity.hideConnectingLoader()
            ACTION_REQUIRES_DEVICE_FIRMWARE_UPDATE -> activity.showRequiresAnimationUpdateBanner()
            ACTION_START_NOTIFYING_ANIMATION_PLAYING -> activity.notifyAnimationPlaying()
            ACTION_DISPLAY_TO_SHOW_NO_DEVICE_WITHOUT_IMPACT -> activity.showNoDeviceWithoutImpact()
            else -> Snackbar.make(
                activity.findViewById(android.R.id.content),
                CoreR.string.error_no_location_permission,
                Snackbar.LENGTH_LONG,
            ).show()
        }
    }
}
