/*
 * Receives one callback, with no arguments, when a device's status changes.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.lvlisteners

interface LVMonitoringListener {
    fun onDeviceStatusChanged()
}
