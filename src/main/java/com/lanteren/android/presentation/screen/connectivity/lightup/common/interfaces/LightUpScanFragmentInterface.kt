/*
 * Adds two outcomes to the permission callback: a failure sheet, or a detected-device sheet that
 * takes the SDK device and its type.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.interfaces

import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.LightupDeviceType

interface LightUpScanFragmentInterface: LightUpFragmentInterface {
    fun showDetectionFailedBottomSheet()
    fun showDeviceDetectedBottomSheet(lightUpDevice: LightupDevice, lightupDeviceType: LightupDeviceType)
}
