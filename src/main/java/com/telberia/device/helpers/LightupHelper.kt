/*
 * Acts as one entry point over three device families (KEEPALL, X408 and TRUNK), each served by its
 * own helper that the constructor builds with the same context, activation key and availability
 * listener. Most public calls switch on a LightupDeviceType and forward to the matching helper.
 * For disconnect, stopScan, setAdminMode and startScan, the default UNKNOWN type fans the call out
 * to every family. Caller listeners are wrapped before they reach a helper: scan listeners in
 * LightupScanListenerAdapter, connection listeners in LightupConnectionListenerAdapter together
 * with the device and the helper that serves it.
 */
package com.telberia.device.helpers

import android.content.Context
import androidx.annotation.Keep
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.telberia.cloud.sync.DataEventsGate
import com.telberia.cloud.sync.LifecycleEventsGate
import com.telberia.cloud.sync.SmartphoneEventsGate
import com.telberia.cloud.webAPIWrapper.LifecycleEventSender
import com.telberia.device.ble.availability.BLEAvailabilityListener
import com.telberia.device.ble.scanner.listeners.LightupDeviceConnectionListener
import com.telberia.device.ble.scanner.listeners.LightupScanProcessListener
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.LightupDeviceType
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.features.process.listener.PingDeviceListener
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.telberia.device.model.WalkingModeConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
open class LightupHelper constructor(
    activationKey: String,
    context: Context,
    bleAvailabilityListener: BLEAvailabilityListener
    ) {

    /**
     * Set once in init and never reassigned here, so every call after construction reaches the
     * same three helper instances.
     */
    private var keepAllHelper: KeepAllHelper
    private var x408Helper: X408LightupHelper
    private var trunkHelper: BLELightupHelper

    @Keep
    companion object {
        /**
         * The getter returns the same literal on each read, and init passes it to Bugsnag as the
         * app version.
         */
        val sdkVersion: String
            get() = "0.5.22"

        /**
         * Holds the same values as defaultX408WalkingConfig, field for field.
         */
        @Deprecated("")
        val defaultWalkingConfig = WalkingModeConfig(
            audibleFeedbackDelayF = 500,
            hapticFeedbackDelayF = 700,
            expectedFeedBacksF = booleanArrayOf(false, false, true, true, true, false, true),
            hAngleF = 100,
            notificationDelayF = 5
        )

        val defaultX408WalkingConfig = WalkingModeConfig(
            audibleFeedbackDelayF = 500,
            hapticFeedbackDelayF = 700,
            expectedFeedBacksF = booleanArrayOf(
                false,
                false,
                true,
                true,
                true,
                false,
                true
            ),
            hAngleF = 100,
            notificationDelayF = 5
        )

        /**
         * Differs from the X408 defaults: a 3000 audible delay, a haptic delay of 1, all seven
         * expected-feedback flags true and a notification delay of 10.
         */
        val defaultKeepAllWalkingConfig = WalkingModeConfig(
            audibleFeedbackDelayF = 3000,
            hapticFeedbackDelayF = 1,
            expectedFeedBacksF = booleanArrayOf(
                true,
                true,
                true,
                true,
                true,
                true,
                true
            ),
            hAngleF = 100,
            notificationDelayF = 10
        )
    }

    init {
        // Both LifecycleEventSender calls run synchronously before any helper is built; only the
        // gate acquisitions below are left running in the background.
        LifecycleEventSender.init()
        LifecycleEventSender.initPreferences(context)
        // Each gate acquisition runs in its own GlobalScope coroutine, so the constructor returns
        // without waiting for them. They are not tied to this object's lifetime, and their order
        // relative to each other is not fixed.
        GlobalScope.launch {
            DataEventsGate(context).acquire()
        }
        GlobalScope.launch {
            LifecycleEventsGate(context).acquire()
        }
        GlobalScope.launch {
            SmartphoneEventsGate(context).acquire()
        }

        val bugsnagConfig = Configuration("YOUR_BUGSNAG_API_KEY")
        // appVersion has to be set before Bugsnag.start, because the configuration is handed over
        // at that call.
        bugsnagConfig.appVersion = sdkVersion
        Bugsnag.start(context, bugsnagConfig)

        keepAllHelper = KeepAllHelper(context, activationKey, bleAvailabilityListener)
        x408Helper = X408LightupHelper(context, activationKey, bleAvailabilityListener)
        trunkHelper = BLELightupHelper(context, activationKey, bleAvailabilityListener)
    }

    /**
     * X408 devices are disconnected through the helper's x408Manager rather than a helper-level
     * disconnect, here and in disconnect().
     */
    private fun disconnectAll() {
        keepAllHelper.disconnect()
        x408Helper.x408Manager.disconnectDevices()
        trunkHelper.disconnect()
    }

    // Scans for every device family with one shared listener adapter
    private fun startDeviceScanProcess(listener: LightupScanProcessListener): CallStatus {

        val scanListener = LightupScanListenerAdapter(listener)

        keepAllHelper.startDeviceScanProcess(scanListener)
        // The combined scan runs a pair scan for X408, whereas startScan(X408) runs a
        // single-device scan. The helpers' own return values are ignored, so this method returns
        // INITIATED whatever they report.
        x408Helper.startPairScan(scanListener)
        trunkHelper.startDeviceScanProcess(scanListener)

        return CallStatus.INITIATED
    }

    /**
     * As in disconnectAll, the X408 scan is stopped through its manager.
     */
    private fun stopAllScans() {
        keepAllHelper.stopScan()
        x408Helper.x408Manager.stopScan()
        trunkHelper.stopScan()
    }

    /**
     * For each supported type, isInternal picks between a direct connection to an already known
     * BLE device and a connection process that is started from deviceIds. Internal devices need
     * their bleDevice, or for X408 their pair with both sides, to be non-null, or the !! throws.
     * Any other type, X408PAIR included, returns ERROR without calling a helper.
     */
    fun connect(
        device: LightupDevice,
        listener: LightupDeviceConnectionListener,
        monitoring: LightupMonitoringListener
    ): CallStatus {
        return when (device.type) {
            LightupDeviceType.KEEPALL -> {
                if (device.isInternal) {
                    keepAllHelper.connectToDevice(
                        device.bleDevice!!,
                        LightupConnectionListenerAdapter(device, listener, keepAllHelper),
                        monitoring
                    )
                } else {
                    keepAllHelper.startDeviceConnectionProcess(
                        device.deviceIds.toTypedArray(),
                        false,
                        monitoring,
                        LightupConnectionListenerAdapter(device, listener, keepAllHelper)
                    )
                }
            }

            LightupDeviceType.TRUNK -> {
                if (device.isInternal) {
                    trunkHelper.connectToDevice(
                        device.bleDevice!!,
                        LightupConnectionListenerAdapter(device, listener, trunkHelper),
                        monitoring
                    )
                } else {
                    trunkHelper.startDeviceConnectionProcess(
                        device.deviceIds.toTypedArray(),
                        false,
                        monitoring,
                        LightupConnectionListenerAdapter(
                            device,
                            listener,
                            trunkHelper
                        )
                    )
                }
            }

            LightupDeviceType.X408 -> {
                if (device.isInternal) {
                    // The list is built right device first, then left.
                    x408Helper.connectPair(
                        listOf(device.pair!!.rightDevice!!, device.pair!!.leftDevice!!),
                        LightupConnectionListenerAdapter(device, listener, x408Helper),
                        monitoring
                    )
                } else {
                    x408Helper.startDeviceConnection(
                        device.deviceIds.toTypedArray(),
                        monitoring,
                        LightupConnectionListenerAdapter(device, listener, x408Helper)
                    )
                }
            }

            else -> {
                CallStatus.ERROR
            }
        }
    }

    /**
     * With no argument, every family is disconnected. Types not matched below are ignored without
     * error.
     */
    fun disconnect(type: LightupDeviceType = LightupDeviceType.UNKNOWN) {
        when (type) {
            LightupDeviceType.UNKNOWN -> disconnectAll()
            LightupDeviceType.KEEPALL -> keepAllHelper.disconnect()
            LightupDeviceType.X408, LightupDeviceType.X408PAIR -> x408Helper.x408Manager.disconnectDevices()
            LightupDeviceType.TRUNK -> trunkHelper.disconnect()
            else -> {}
        }
    }

    /**
     * Returns null for UNKNOWN, for null and for any unmatched type. X408 and X408PAIR share the
     * same helper.
     */
    fun getDeviceHelper(type: LightupDeviceType?): LightupHelperInterface? {
        return when(type) {
            LightupDeviceType.KEEPALL ->  keepAllHelper
            LightupDeviceType.X408, LightupDeviceType.X408PAIR -> x408Helper
            LightupDeviceType.TRUNK -> trunkHelper
            else -> null
        }
    }

    /**
     * Reports true only when admin mode is enabled on all three helpers; one disabled helper makes
     * the result false.
     */
    fun isAdminModeEnable(): Boolean {
        return keepAllHelper.isAdminModeEnable() && x408Helper.isAdminModeEnable() && trunkHelper.isAdminModeEnable()
    }


    /**
     * KEEPALL and TRUNK pass bleDevice as it is, null or not. X408 requires a non-null bleDevice
     * and X408PAIR a non-null pair, or the !! throws.
     */
    fun ping(device: LightupDevice, listener: PingDeviceListener): CallStatus {
        return when (device.type) {
            LightupDeviceType.KEEPALL -> keepAllHelper.ping(device.bleDevice, listener)
            LightupDeviceType.X408 -> x408Helper.pingDevice(device.bleDevice!!, listener)
            LightupDeviceType.X408PAIR -> x408Helper.pingPair(device.pair!!, listener)
            LightupDeviceType.TRUNK -> trunkHelper.ping(device.bleDevice, listener)
            else -> CallStatus.ERROR
        }
    }

    /**
     * UNKNOWN switches admin mode on or off for all three helpers at once. X408 is given its own
     * key argument, while KEEPALL and TRUNK share one. Unmatched types change nothing.
     */
    fun setAdminMode(isAdmin: Boolean, type: LightupDeviceType = LightupDeviceType.UNKNOWN) {
        when (type) {
            LightupDeviceType.UNKNOWN -> {
                if (isAdmin) {
                    keepAllHelper.enableAdminMode("ADMIN_KEY_PLACEHOLDER")
                    x408Helper.enableAdminMode("X408_ADMIN_KEY_PLACEHOLDER")
                    trunkHelper.enableAdminMode("ADMIN_KEY_PLACEHOLDER")
                } else {
                    keepAllHelper.disableAdminMode()
                    x408Helper.disableAdminMode()
                    trunkHelper.disableAdminMode()
                }
            }

            LightupDeviceType.KEEPALL -> {
                if (isAdmin) {
                    keepAllHelper.enableAdminMode("ADMIN_KEY_PLACEHOLDER")
                } else {
                    keepAllHelper.disableAdminMode()
                }
            }

            LightupDeviceType.X408, LightupDeviceType.X408PAIR -> {
                if (isAdmin) {
                    x408Helper.enableAdminMode("X408_ADMIN_KEY_PLACEHOLDER")
                } else {
                    x408Helper.disableAdminMode()
                }
            }

            LightupDeviceType.TRUNK -> {
                if (isAdmin) {
                    trunkHelper.enableAdminMode("ADMIN_KEY_PLACEHOLDER")
                } else {
                    trunkHelper.disableAdminMode()
                }
            }

            else -> {}
        }
    }

    /**
     * Applies to all three helpers and takes no type filter.
     */
    fun setTestFolder(useTestFolder: Boolean) {
        keepAllHelper.setTestFolder(useTestFolder)
        trunkHelper.setTestFolder(useTestFolder)
        x408Helper.setTestFolder(useTestFolder)
    }

    /**
     * UNKNOWN delegates to the combined scan. Each typed branch builds a fresh adapter and returns
     * the status of the single helper it calls.
     */
    fun startScan(
        listener: LightupScanProcessListener,
        type: LightupDeviceType = LightupDeviceType.UNKNOWN
    ): CallStatus {
        return when (type) {
            LightupDeviceType.UNKNOWN -> startDeviceScanProcess(listener)
            LightupDeviceType.KEEPALL -> keepAllHelper.startDeviceScanProcess(
                LightupScanListenerAdapter(listener)
            )

            LightupDeviceType.X408 -> x408Helper.startDeviceScanProcess(
                LightupScanListenerAdapter(listener)
            )

            LightupDeviceType.X408PAIR -> x408Helper.startPairScan(
                LightupScanListenerAdapter(listener)
            )

            LightupDeviceType.TRUNK -> trunkHelper.startDeviceScanProcess(
                LightupScanListenerAdapter(listener)
            )

        }
    }

    /**
     * The mapping matches disconnect(): UNKNOWN stops every scan, and X408 and X408PAIR both stop
     * through x408Manager.
     */
    fun stopScan(type: LightupDeviceType = LightupDeviceType.UNKNOWN) {
        when (type) {
            LightupDeviceType.UNKNOWN -> stopAllScans()
            LightupDeviceType.KEEPALL -> keepAllHelper.stopScan()
            LightupDeviceType.X408, LightupDeviceType.X408PAIR -> x408Helper.x408Manager.stopScan()
            LightupDeviceType.TRUNK -> trunkHelper.stopScan()
        }
    }

    /**
     * Checks run in order: exactly two entries, then both X408, then distinct ids, and each failed
     * check returns NOT_AVAILABLE. For example, three devices fail at the size check before their
     * types are read.
     */
    fun twinPair(devices: List<LightupDevice>, listener: ActionListener): CallStatus {
        if (devices.size != 2) {
            return CallStatus.NOT_AVAILABLE
        }
        // Rejects the pair unless both entries are X408; one X408 plus one other type fails
        // this check.
        if (devices[0].type != LightupDeviceType.X408 || devices[1].type != LightupDeviceType.X408) {
            return CallStatus.NOT_AVAILABLE
        }
        // Two devices reporting the same deviceId are rejected as a twin of one device with
        // itself. Two entries whose bleDevice is null also compare equal here, since null equals
        // null, and are rejected.
        if (devices[0].bleDevice?.deviceId == devices[1].bleDevice?.deviceId) {
            return CallStatus.NOT_AVAILABLE
        }
        // The result is whatever status the manager's twin call returns.
        return x408Helper.x408Manager.twin(
            listOf(devices[0].bleDevice!!, devices[1].bleDevice!!),
            listener
        )
    }
}
