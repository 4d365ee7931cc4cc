package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.lp.ble.manager.BLEConnectApResult
import com.lp.ble.manager.LPConnectWiFiListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.listener.LVTrunkConnectWifiListener
import org.json.JSONException
import org.json.JSONObject

class ConnectWifiListener(
    private val callback: LVTrunkConnectWifiListener
) : LPConnectWiFiListener {
    override fun LPConnectResult(bleConnectApResult: BLEConnectApResult, connectResult: String) {
        // The start notice only reports progress; any other result than success is reported as a
        // connection failure.
        if (bleConnectApResult == BLEConnectApResult.LP_CONNECT_AP_SUCCESS) {
            try {
                val jsonObject = JSONObject(connectResult)
                // A missing "code" counts as failure, since only the string "0" means success.
                val codeString = if (jsonObject.has("code")) jsonObject.getString("code") else ""
                if (codeString == "0") {
                    val ip = if (jsonObject.has("IP")) jsonObject.getString("IP") else ""
                    val uuid = if (jsonObject.has("UUID")) jsonObject.getString("UUID") else ""
                    // When the code is 0 but the IP or UUID is missing, the attempt is reported
                    // as a connection failure.
                    if (!ip.isNullOrEmpty() && !uuid.isNullOrEmpty()) {
                        callback.onWifiConnected(ip, uuid)
                    } else {
                        callback.onConnectFailed()
                    }
                } else {
                    callback.onConnectFailed()
                }
            } catch (e: JSONException) {
                // Malformed JSON is reported as a connection failure.
                callback.onConnectFailed()
                e.printStackTrace()
            }
        } else if (bleConnectApResult != BLEConnectApResult.LP_CONNECT_AP_START) {
            callback.onConnectFailed()
        }
    }

    override fun LPConnectFailed(error: Exception) {
        callback.onConnectFailed()
    }
}
