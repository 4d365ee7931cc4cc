package com.lanteren.android.presentation.screen.connectivity.lightup.common.lvlisteners

/**
 * Told when the connected light-up device has been opened (the step before unpairing it).
 */
interface LVLightUpOpenDeviceListener {
    fun onDeviceOpened()
}
