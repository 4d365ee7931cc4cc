/*
 * Public contract for driving a lightup device, implemented by X408LightupHelper. Calls that start
 * work on the device take a listener and return a CallStatus. Getters and isConnected or isReady
 * answer directly. Values that differ per side, such as board and firmware versions, are looked up
 * by PairOrientation.
 */
package com.telberia.device.helpers

import androidx.annotation.Keep
import com.telberia.cloud.CreatorProject
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.ble.scanner.listeners.OpenDeviceListener
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.DeviceStatus
import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.model.WalkingModeConfig
import com.telberia.device.model.listeners.UpdateDeviceListener

@Keep
interface LightupHelperInterface {

    fun openDevice(openDeviceListener: OpenDeviceListener): CallStatus

    fun isConnected(): Boolean

    fun isReady(): Boolean

    fun getBoardVersion(orientation: PairOrientation): String

    fun getFirmwareVersion(orientation: PairOrientation): String

    fun updateDevice(updateDeviceListener: UpdateDeviceListener): CallStatus

    fun updateAnimations(fetchFromCloud:Boolean, listener: DataUploadListener): CallStatus

    fun getDeviceStatus(): DeviceStatus

    fun getDeviceAnimations(): List<CreatorProject>

    fun getCurrentlyPlayingAnimation(): CreatorProject?

    fun setMode(mode: DeviceMode): Boolean

    fun setTestFolder(useTestFolder: Boolean)

    fun startAnimation(animationId: String, listener: ActionListener): CallStatus

    fun getMode(): DeviceMode

    fun setPowerModeOff(listener: ActionListener): CallStatus

    fun stopAnimation(listener: ActionListener): CallStatus

    fun setWalkingModeConfig(config: WalkingModeConfig, listener: ActionListener): CallStatus

}
