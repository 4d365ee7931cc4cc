/*
 * Feeds a framed reply to BLEConnector.handleLpPacket in two packets and checks that the listener
 * registered for 4103 gets the code and text only after the second.
 */
package com.lp.ble

import com.lp.ble.entity.BLEResponse
import com.lp.ble.entity.LPBluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A speaker's framed notify reply, split over two packets, reaches the listeners once it is whole. */
@RunWith(RobolectricTestRunner::class)
class BLEConnectorTest {

    @Test
    fun aFramedReplyIsDeliveredOnceAllItsBytesArrived() {
        val device = LPBluetoothDevice.Builder().apply { rawRecord = byteArrayOf(0x50, 0x4C, 0x01, 0x00) }.build()
        val connector = BLEConnector(device)
        val got = mutableListOf<Pair<Int, String>>()
        connector.addListener("4103", object : BLECharacteristicChangedListener {
            override fun onCharacteristicChanged(response: BLEResponse) {}
            override fun onCharacteristicChanged(code: Int, msg: String) {
                got += code to msg
            }
            override fun onResponseTimeout(requestId: Int) {}
        })
        // The payload is 13 bytes and the header's length field says 13, so the first packet
        // carries 5 of them after the header and the second carries the remaining 8.
        val payload = "{\"aplist\":[]}".toByteArray()
        // header: tag 0x4c50, first-packet flag 0x8000, cmd, reply code 4103, sequence, payload length (little-endian)
        val header = byteArrayOf(0x50, 0x4C, 0x00, 0x80.toByte(), 0, 0, 0x07, 0x10, 0, 0, payload.size.toByte(), 0)

        BLEConnector.handleLpPacket(connector, header + payload.copyOfRange(0, 5))
        // Nothing reaches the listener while the payload is incomplete.
        assertEquals(emptyList<Pair<Int, String>>(), got)
        BLEConnector.handleLpPacket(connector, payload.copyOfRange(5, payload.size))
        assertEquals(listOf(4103 to "{\"aplist\":[]}"), got)
    }
}
