/*
 * Gives the light-up screens null-safe access to the SDK held by LVLightUpHelperInstance. Each
 * call resolves the SDK and then its device helper for the current deviceType afresh, so a missing
 * SDK makes the calls no-ops or answers false, null or an empty string. Scan results return to the
 * LightUpActivity as runnables posted on the main looper. Device actions pass listeners to the
 * SDK; several listeners ignore both success and error.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.telberia.cloud.CreatorProject
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.ble.scanner.listeners.LightupDeviceConnectionListener
import com.telberia.device.ble.scanner.listeners.LightupScanProcessListener
import com.telberia.device.ble.scanner.listeners.OpenDeviceListener
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.LightupDeviceType
import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.telberia.device.helpers.LightupHelper
import com.telberia.device.helpers.LightupHelperInterface
import com.telberia.device.model.listeners.UpdateDeviceListener
import com.lanteren.android.presentation.screen.connectivity.lightup.DeviceDetectedRunnable
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActionRunnable
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.lvlisteners.LVLightUpOpenDeviceListener

/**
 * The screens' entry to the light-up SDK for the device type chosen when the activity started:
 * scan, connect, presets (the device's animations) and power modes.
 */
object LVLightUpHelper {

    /**
     * LVLightUpHelperInstance.initialize sets this on every call, even when a helper already
     * exists. Every scan, disconnect and device lookup below uses the current value, so changing
     * it redirects all of them.
     */
    var deviceType: LightupDeviceType = LightupDeviceType.UNKNOWN

    /**
     * Read on each access; it stays null when the SDK refused the key.
     */
    private val sdk: LightupHelper? get() = LVLightUpHelperInstance.helper

    /**
     * Looked up again on each access for the current deviceType rather than cached.
     */
    private val device: LightupHelperInterface? get() = sdk?.getDeviceHelper(deviceType)

    /**
     * Created lazily, on the first post. Scan results and the no-device signal reach the activity
     * through it on the main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The property's getter would have the same JVM name as the isConnected() function, so Java
     * sees it as connected().
     */
    @get:JvmName("connected")
    val isConnected: Boolean get() = isConnected()

    /**
     * Null when there is no device helper and also while it is disconnected, because getMode() is
     * only asked of a connected helper.
     */
    val powerMode: DeviceMode? get() = device?.takeIf { it.isConnected() }?.getMode()

    /**
     * Renamed for the same clash as isConnected: the default getter name would match
     * getCurrentAnimation().
     */
    @get:JvmName("currentAnimationProperty")
    val currentAnimation: CreatorProject? get() = getCurrentAnimation()

    /**
     * == true turns a null helper into false.
     */
    fun isConnected(): Boolean = device?.isConnected() == true

    fun isReady(): Boolean = device?.isReady() == true

    /**
     * Scans for the current device type. A found device that is already paired (same device
     * string as one of [pairedObjectList]) is skipped; the first new one is offered to the
     * activity, and a scan ending without any tells the activity no device was found.
     */
    fun startScan(activity: LightUpActivity, pairedObjectList: List<String?>) {
        // Without an SDK, the activity is told at once that no device was found, and no scan
        // starts.
        val scanner = sdk ?: run {
            mainHandler.post(LightUpActionRunnable(activity, LightUpActionRunnable.ACTION_DISPLAY_TO_SHOW_NO_DEVICE))
            return
        }
        // Captured by the listener: once a device has been offered, later finds are ignored and
        // onScanEnd posts nothing.
        var found = false
        scanner.startScan(object : LightupScanProcessListener {
            override fun onDeviceFound(device: LightupDevice) {
                // Example: pairedObjectList is ["A"], and the scan finds A and then B. A matches
                // as already paired and is skipped; B stops the scan and is posted to the
                // activity.
                if (found || pairedObjectList.contains(device.toString())) return
                found = true
                // The scan stops before the post; found is already true, so any callback still
                // arriving is dropped.
                scanner.stopScan(deviceType)
                mainHandler.post(
                    DeviceDetectedRunnable(activity, device, DeviceDetectedRunnable.ACTION_DID_DETECT_SINGLE_DEVICE)
                )
            }

            override fun onScanEnd(cancelled: Boolean) {
                // Only a scan that ended uncancelled with nothing found shows the no-device state;
                // a cancelled scan posts nothing.
                if (!found && !cancelled) {
                    mainHandler.post(LightUpActionRunnable(activity, LightUpActionRunnable.ACTION_DISPLAY_TO_SHOW_NO_DEVICE))
                }
            }
        }, deviceType)
    }

    fun stopScan() {
        sdk?.stopScan(deviceType)
    }

    fun connect(
        device: LightupDevice,
        listener: LightupDeviceConnectionListener,
        monitoring: LightupMonitoringListener,
    ) {
        // deviceType is not passed here; the SDK gets only the found device and the two listeners.
        sdk?.connect(device, listener, monitoring)
    }

    fun disconnect() {
        sdk?.disconnect(deviceType)
    }

    /** Opens the connected device (needed before unpairing); errors leave the listener uncalled. */
    fun openDevice(listener: LVLightUpOpenDeviceListener) {
        device?.openDevice(object : OpenDeviceListener {
            override fun onDone() {
                listener.onDeviceOpened()
            }

            override fun onDeviceError(error: DeviceError) {
            }
        })
    }

    fun updateDevice(listener: UpdateDeviceListener) {
        device?.updateDevice(listener)
    }

    fun updateAnimations(listener: DataUploadListener) {
        device?.updateAnimations(true, listener)
    }

    fun getAnimationList(): List<CreatorProject>? = device?.getDeviceAnimations()

    fun getCurrentAnimation(): CreatorProject? = device?.getCurrentlyPlayingAnimation()

    fun startAnimationForPreset(preset: CreatorProject, listener: ActionListener) {
        // Only the preset's id reaches the device helper.
        device?.startAnimation(preset.id, listener)
    }

    fun stopCurrentAnimation() {
        // Both callbacks are empty, so callers learn nothing of the outcome.
        device?.stopAnimation(object : ActionListener {
            override fun onDone() {}
            override fun onDeviceError(error: DeviceError) {}
        })
    }

    /**
     * Answers synchronously. It is false both when the helper is missing and when setMode returns
     * false.
     */
    fun setMode(mode: DeviceMode): Boolean = device?.setMode(mode) == true

    fun setModeOff() {
        device?.setPowerModeOff(object : ActionListener {
            override fun onDone() {}
            override fun onDeviceError(error: DeviceError) {}
        })
    }

    /** A pair shows both sides' versions, a single device its own. */
    fun getFirmwareVersion(context: Context?): String = versions { device, side -> device.getFirmwareVersion(side) }

    /**
     * context is not read here, the same as in getFirmwareVersion.
     */
    fun getBoardVersion(context: Context?): String = versions { device, side -> device.getBoardVersion(side) }

    fun getSDKVersion(): String = LightupHelper.sdkVersion

    private fun versions(read: (LightupHelperInterface, PairOrientation) -> String): String {
        // Returns "" when there is no device helper. Example for X408PAIR with left "1.2" and
        // right "1.3": "L 1.2 / R 1.3". Any other type is read once with PairOrientation.UNKNOWN.
        val helper = device ?: return ""
        return if (deviceType == LightupDeviceType.X408PAIR) {
            "L ${read(helper, PairOrientation.LEFT)} / R ${read(helper, PairOrientation.RIGHT)}"
        } else {
            read(helper, PairOrientation.UNKNOWN)
        }
    }
}
