/*
 * Serializable device-settings holder whose getters return fixed values: an empty string for text
 * fields and 0 for numeric ones.
 */
package com.lp.ble.model

import java.io.Serializable

//设备配置项对象
class BLEDevSetting : Serializable {
    fun getAin():String{ return ""}
    fun getAinStatus():String{ return ""}
    fun getAutoPowerOff():Int{ return 0}
    fun getAutoPowerOffTime():Int{ return 0}

    fun getAutoStandby():Int{ return 0}
    fun getAutoStandbyTime():Int{ return 0}

    fun getDevStatus():String{ return ""}

}
