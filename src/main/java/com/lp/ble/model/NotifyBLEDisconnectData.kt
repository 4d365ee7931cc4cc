/*
 * Disconnect notification extending NotifyResponseData; the reason is 0 and the disconnect flag is
 * false.
 */
package com.lp.ble.model

open class NotifyBLEDisconnectData : NotifyResponseData(){
    fun getReason():Int{return 0}
    fun getBledisconnect():Boolean{return false}

}
