package com.lanteren.android.presentation.screen.connectivity.lightup.common.manager

import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity

/**
 * Singleton listener for X408PAIR devices that tracks each side's battery level and whether the
 * pair is plugged in.
 */
object SneakerMonitoringManager: LightupMonitoringListener {

    var device: LightupDevice? = null
    var newAnimationsAvailable: Boolean? = null
    var requiresAnimationsUpdate: Boolean? = null
    var lightUpActivity: LightUpActivity? = null

    var leftPlugged: Boolean? = null
    var rightPlugged: Boolean? = null
    /**
     * Null until both sides have reported, then true if either side is plugged.
     */
    var anyPluggedIn: Boolean? = null

    var percentageLeft: Int = 0
    var percentageRight: Int = 0

    override fun onAnimationPlaying() {
        lightUpActivity?.onAnimationPlaying()
    }

    /**
     * Percentages are always stored, but plugged changes are reported only once both sides are
     * known and only when a side actually changes.
     */
    override fun onBatteryLevel(orientation: PairOrientation, percentage: Int, isPlugged: Boolean) {
        // updating percentage anyway
        when (orientation) {
            PairOrientation.LEFT -> percentageLeft = percentage
            PairOrientation.RIGHT -> percentageRight = percentage
            else -> { }
        }

        // Called for every orientation, before any of the plugged checks below can return early.
        lightUpActivity?.setBatteryLevel(orientation)

        // updating plugged from left and right while either is still null
        if (leftPlugged == null || rightPlugged == null) {
            when (orientation) {
                PairOrientation.LEFT -> leftPlugged = isPlugged
                PairOrientation.RIGHT -> rightPlugged = isPlugged
                else -> { }
            }
        }

        // once both left and right plugged states are known
        if (leftPlugged != null && rightPlugged != null) {
            // The first event that completes both sides reports the combined state once. For
            // example, left false and right true gives true.
            if (anyPluggedIn == null) {
                // initiate value of pair plugged
                anyPluggedIn = leftPlugged == true || rightPlugged == true

                lightUpActivity?.onPluggedChanged(anyPluggedIn == true)
            } else {
                when (orientation) {
                    PairOrientation.LEFT -> {
                        // Returning early when the value is repeated means unchanged events are
                        // never reported.
                        if (leftPlugged != isPlugged) {
                            // left impacted and change
                            leftPlugged = isPlugged
                        } else {
                            // left impacted but no change
                            return
                        }
                    }
                    PairOrientation.RIGHT -> {
                        if (rightPlugged != isPlugged) {
                            // right impacted and change
                            rightPlugged = isPlugged
                        } else {
                            // right impacted but no change
                            return
                        }
                    }
                    else -> {
                        // neither left nor right involved
                        return
                    }
                }

                // For example, if left changes to false while right is false, this gives false and
                // the change is reported.
                val pluggedIn = leftPlugged == true || rightPlugged == true

                anyPluggedIn = pluggedIn
                lightUpActivity?.onPluggedChanged(anyPluggedIn == true)
            }
        }
    }

    // A level without a side is handled like the pair's levels, as the SDK's forwarders report it.
    override fun onBatteryLevel(level: Int, charging: Boolean) {
        onBatteryLevel(PairOrientation.UNKNOWN, level, charging)
    }

    // Neither the battery status code nor the device time state is shown by the light-up screens.
    override fun onBatteryStatus(status: Int) {
    }

    override fun onDeviceTimeStateChanged(available: Boolean) {
    }

    override fun onDeviceStatusChanged() {
        lightUpActivity?.onDeviceStatusChanged()
    }

    override fun onNewAnimationsAvailable() {
        newAnimationsAvailable = true
        lightUpActivity?.onNewAnimationsAvailable()
    }

    override fun onRequiresAnimationsUpdate() {
        requiresAnimationsUpdate = true
        lightUpActivity?.onRequiresAnimationsUpdate()
    }
}
