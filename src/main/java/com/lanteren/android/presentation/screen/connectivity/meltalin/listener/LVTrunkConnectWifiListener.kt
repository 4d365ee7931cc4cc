package com.lanteren.android.presentation.screen.connectivity.meltalin.listener

/**
 * Marker interface with no members; implementing it adds no callbacks.
 */
interface LVTrunkConnectWifiListener
