/*
 * When the isMeltaLinEnabled flag is set, initialises the BLE manager singleton, then hands the
 * application's trunk device manager to the device manager singleton and starts a device search.
 * With the flag off, nothing happens. The flag is read once from the current view state, so later
 * changes do not re-run this setup.
 */
package com.lanteren.android.presentation.screen.main

import androidx.compose.runtime.State
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.app.LPDeviceManagerParam
import com.lp.ble.manager.LPBLEManager
import com.lanteren.android.presentation.extensions.getLVApplication
import com.lanteren.android.presentation.screen.main.models.MainActivityViewState

internal fun MainActivity.applyFeatureFlags(viewState: androidx.compose.runtime.State<MainActivityViewState>) {
    if (viewState.value.mainActivityFeatureFlags.isMeltaLinEnabled) {
        val application = this.getLVApplication()
        LPBLEManager.getInstance().init(application)
        // Configure the trunk device manager and start searching for devices
        val manager = application.trunkDeviceManager
        val param = LPDeviceManagerParam()
        param.context = application
        param.appid = ""
        param.registerMaintainMaxAgeSeconds = 10
        // The param must be stored on the manager before init, because init reads it back through
        // manager.param.
        manager.param = param
        val instance = LPDeviceManager.getInstance()
        instance.init(manager.param, manager)
        instance.addObserver(manager)
        instance.search(null)
    }
}
