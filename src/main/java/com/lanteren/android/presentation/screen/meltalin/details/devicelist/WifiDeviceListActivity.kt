/*
 * Opens the device list screen and has the inherited presenter load either one device's list or
 * all devices, depending on an optional id in the launch intent.
 */
package com.lanteren.android.presentation.screen.meltalin.details.devicelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.MeltaLinBaseActivity

class WifiDeviceListActivity : MeltaLinBaseActivity() {

    companion object Launcher {
        private val TAG = WifiDeviceListActivity::class.java.simpleName

        /**
         * A null deviceId still stores the key, but reading it back gives null, so onCreate falls
         * through to loading all devices.
         */
        fun newIntent(context: Context, deviceId: String? = null): Intent {
            return Intent(context, WifiDeviceListActivity::class.java)
                .putExtra("DEVICE_ID", deviceId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load the given device when an id was passed, otherwise all devices
        val deviceId = intent.getSerializableExtra("DEVICE_ID") as String?
        deviceId?.run { presenter.loadDevices(this) } ?: presenter.loadAllDevices()
    }
}
