package com.lanteren.android.presentation.screen.connectivity.meltalin.listener

/**
 * Outcome of sending the Wi-Fi credentials to a speaker: the address it joined with, or failure.
 */
interface LVTrunkConnectWifiListener {
    fun onConnectFailed()

    fun onWifiConnected(ip: String, uuid: String)
}
