package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail

import android.os.Bundle

/**
 * Arguments of the speaker detail screen: the UPnP UUID of the speaker it shows.
 */
data class WifiDeviceDetailFragmentArgs(val deviceUUID: String) {

    fun toBundle(): Bundle = Bundle().apply { putString("deviceUUID", deviceUUID) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WifiDeviceDetailFragmentArgs {
            val deviceUUID = bundle.getString("deviceUUID")
                ?: throw IllegalArgumentException("Argument \"deviceUUID\" is missing")
            return WifiDeviceDetailFragmentArgs(deviceUUID)
        }
    }
}
