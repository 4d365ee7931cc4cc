/*
 * Callbacks for a scan for X408 pairs: each pair found, then the scan's end.
 */
package com.telberia.device.ble.scanner.listeners

import androidx.annotation.Keep
import com.telberia.device.devicemanagement.BLEX408Pair

@Keep
interface X408PairScanProcessListener {
    fun onScanEnd(cancelled: Boolean)
    fun onDeviceFound(device: BLEX408Pair)
}
