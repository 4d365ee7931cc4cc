package com.lanteren.android.presentation.screen.connectivity.lightup.common.scan

import com.telberia.device.devicemanagement.LightupDevice

/**
 * This class is used to call use case results actions on the view.
 */
interface LightUpScanView {

    /**
     * This method is called with the device strings of the paired light up objects.
     */
    fun onLightUpPairedObjectListReceived(list: List<String?>)
}
