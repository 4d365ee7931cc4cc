/*
 * Serializable hardware-info holder; getPcbRevision always returns 0.
 */
package com.lp.ble.model

import java.io.Serializable

class BLEHWInfo:Serializable   {
    fun getPcbRevision():Int{  return 0 } //pcbRevision

}
