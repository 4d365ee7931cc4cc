/*
 * Runnable that, when run on the activity, either offers a detected device to each attached scan
 * fragment or passes it to the activity's connected-device handling, depending on the action id
 * chosen at construction.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup

import com.telberia.device.devicemanagement.LightupDevice
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.common.interfaces.LightUpScanFragmentInterface

class DeviceDetectedRunnable(
    private val activity: LightUpActivity,
    private val device: LightupDevice,
    private val actionId: Int,
) : Runnable {

    companion object {
        const val ACTION_DID_DETECT_SINGLE_DEVICE = 0
    }

    override fun run() {
        activity.run {
            // Only ACTION_DID_DETECT_SINGLE_DEVICE (0) shows the bottom sheet; any other id, for
            // example 1, takes the else branch and calls handleDeviceConnected.
            when (actionId) {
                ACTION_DID_DETECT_SINGLE_DEVICE ->
                    supportFragmentManager.fragments.forEach {
                        // Fragments not implementing the scan interface are skipped, so if none is
                        // attached nothing is shown.
                        if (it is LightUpScanFragmentInterface) {
                            it.showDeviceDetectedBottomSheet(
                                device,
                                LVLightUpHelper.deviceType
                            )
                        }
                    }
                else -> handleDeviceConnected(device)
            }
        }
    }
}
