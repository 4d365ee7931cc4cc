/*
 * Maps a device-setting result to two optional callbacks; if a callback is null, that outcome is
 * ignored.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.zentalia.core.device.LPDeviceSettingsListener

class SetDeviceNameListener(private val successCallback: (() -> Unit)?, private val failureCallback: (() -> Unit)?) : LPDeviceSettingsListener {

    override fun success(result: String) {
        successCallback?.invoke()
    }

    override fun failure(e: Exception) {
        failureCallback?.invoke()
    }

}
