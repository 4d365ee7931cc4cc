/*
 * Hosts one fragment chosen by the launching intent: a device id extra opens the detail screen for
 * that device, and its absence opens the device list. createIntent builds that intent under the
 * same key that onCreate reads back.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.connectivity.meltalin.MeltaLinRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the Hilt_WifiDeviceListActivity superclass, which injects meltaLinRouter during
 * super.onCreate, before the router is used below.
 */
@AndroidEntryPoint
class WifiDeviceListActivity : Hilt_WifiDeviceListActivity() {

    companion object {
        val TAG: String = WifiDeviceListActivity::class.java.simpleName

        fun createIntent(
            context: Context,
            deviceId: String?,
        ): Intent {
            // A null deviceId is still stored under the key, so the screen opens with the list
            // rather than a detail.
            return Intent(context, WifiDeviceListActivity::class.java).putExtra(
                "DEVICE_ID",
                deviceId,
            )
        }
    }

    @Inject
    internal lateinit var meltaLinRouter: MeltaLinRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the extra is read through ExtrasReader. Older releases use the deprecated
        // untyped getter and treat a value that is not a String as no id.
        val deviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ExtrasReader.getDeviceId(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("DEVICE_ID") as? String
        }

        if (deviceId != null) {
            meltaLinRouter.goTo(
                supportFragmentManager ?: return,
                WifiDeviceDetailFragment.newInstance(deviceId),
                WifiDeviceDetailFragment.TAG,
            )
        } else {
            meltaLinRouter.goTo(
                supportFragmentManager ?: return,
                WifiDeviceListFragment.newInstance(),
                WifiDeviceListFragment.TAG,
            )
        }
    }
}
