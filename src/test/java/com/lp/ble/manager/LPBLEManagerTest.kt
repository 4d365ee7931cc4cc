/*
 * Sends replies straight into the characteristicChangedListener of the instance from
 * LPBLEManager.getInstance and records what reaches the Wi-Fi listener set on it.
 */
package com.lp.ble.manager

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The speaker's replies to the Wi-Fi credentials reach the connect listener as steps and results. */
@RunWith(RobolectricTestRunner::class)
class LPBLEManagerTest {

    @Test
    fun theSpeakersConnectRepliesReachTheWifiListener() {
        val manager = LPBLEManager.getInstance()
        val got = mutableListOf<String>()
        // A result is recorded as the result name plus the raw reply text, and a failure as the
        // word failed plus the error message.
        manager.listener = object : LPConnectWiFiListener {
            override fun LPConnectResult(bleConnectApResult: BLEConnectApResult, connectResult: String) {
                got += "$bleConnectApResult $connectResult"
            }
            override fun LPConnectFailed(error: Exception) {
                got += "failed ${error.message}"
            }
        }
        val replies = manager.characteristicChangedListener
        // Code 4101 reports the start; code 4102 reports success when the JSON's code is 0 and
        // failure for code 4.
        replies.onCharacteristicChanged(4101, "{}")
        replies.onCharacteristicChanged(4102, "{\"code\":0}")
        replies.onCharacteristicChanged(4102, "{\"code\":4}")
        assertEquals(listOf("LP_CONNECT_AP_START {}", "LP_CONNECT_AP_SUCCESS {\"code\":0}", "LP_CONNECT_AP_FAILED {\"code\":4}"), got)

        // the older devices' text reply
        got.clear()
        // Code 0 carries a text reply. An IP and UUID reply counts as success and is turned into
        // JSON with IP, UUID and code 0, while a NETRES:ERR reply goes to LPConnectFailed with the
        // message ble link error.
        replies.onCharacteristicChanged(0, "IP:10.0.0.5:UUID:abc")
        replies.onCharacteristicChanged(0, "LP0.1:NETRES:ERR:CODE:2")
        assertEquals("LP_CONNECT_AP_SUCCESS", got[0].substringBefore(' '))
        val joined = JSONObject(got[0].substringAfter(' '))
        assertEquals(listOf("10.0.0.5", "abc", "0"), listOf(joined.getString("IP"), joined.getString("UUID"), joined.getString("code")))
        assertEquals("failed ble link error", got[1])
    }
}
