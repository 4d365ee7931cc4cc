/*
 * Holds the left and right halves of an X408 pair as they are found; found() is true once both are
 * set.
 */
package com.telberia.device.devicemanagement

import androidx.annotation.Keep

@Keep
class BLEX408Pair(var leftDevice: LightUpDevice? = null, var rightDevice: LightUpDevice? = null) {
    fun found(): Boolean {
        return leftDevice != null && rightDevice != null
    }

    fun getName(): String {
        val leftName = leftDevice?.name
        return rightDevice?.name + leftName
    }
}
