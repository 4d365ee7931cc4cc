package com.lanteren.android.presentation.screen.connectivity.meltalin.common

/**
 * How a trunk speaker is paired: over Bluetooth or on the Wi-Fi network.
 */
enum class MeltaLinConnectionTypeEnum { BLUETOOTH, WIFI }
