/*
 * Handles the confirmation of the reset warning sheet opened by WifiDeviceDetailFragment. It shows
 * the fragment's progress bar, resets the device through TrunkGeneralHelper's availability check,
 * and then sends RefreshMeltaLinItemEvent through the fragment's eventSender.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail

import androidx.lifecycle.lifecycleScope
import com.zentalia.core.device.LPDevice
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import kotlinx.coroutines.launch

class ResetDeviceListener(
    private val fragment: WifiDeviceDetailFragment,
) : GenericBottomSheet.OnPositiveClickListener {
    override fun onPositiveClick() {
        // Does nothing once the fragment has lost its context, so a late tap neither shows
        // progress nor resets.
        fragment.context?.run {
            fragment.showProgress()
            TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                activity = fragment.activity,
                device = fragment.getDevice(),
                onExecute = { device: LPDevice ->
                    device.deviceSettings.resetDeviceWithHandler(null)
                    fragment.lifecycleScope.launch {
                        fragment.eventSender.sendEvent(AppEvent.RefreshMeltaLinItemEvent)
                    }
                },
            )
        }
    }
}
