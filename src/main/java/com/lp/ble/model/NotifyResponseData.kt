/*
 * Serializable base for notification data; getMac returns an empty, non-null string.
 */
package com.lp.ble.model

import java.io.Serializable

//解析通知响应的实体类
abstract class NotifyResponseData : Serializable{
    fun getMac():String? {return ""}
}
