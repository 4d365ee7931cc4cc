/*
 * Connectivity item that wraps a mutable ArrayList of LPDevice entries.
 */
package com.lanteren.android.presentation.screen.connectivity

import com.zentalia.core.device.LPDevice
import java.util.ArrayList

data class MeltaLinConnectivityItem(
    val deviceList: ArrayList<LPDevice>
) : ConnectedObjectUiModel()
