/*
 * Checks the parsing behind grouped speakers: getMasterDeviceStatus maps a JSON status onto a
 * device status, getSlaveDevices turns a slave_list into slave devices, and UpnpDeviceRegistry
 * holds devices by uuid.
 */
package com.android.wiimu

import bean.DeviceInfo
import com.android.wiimu.utils.WiimuDeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upnp.UpnpDeviceRegistry

@RunWith(RobolectricTestRunner::class)
class SpeakerGroupTest {

    @Test
    fun aGroupsSlavesComeFromTheMasterStatusAndTheRegistryListsMastersOnce() {
        val master = WiimuDeviceUtils.getMasterDeviceStatus(
            """{"apcli0": "127.0.0.5", "ssid": "Home", "securemode": "1", "security": "https", "new_version": "1.2", "NewVer": "2.0"}""")
        assertEquals("127.0.0.5", master.ip)
        assertEquals("Home", master.wifiSsid)
        assertEquals("1", master.wifiAuth)
        assertEquals("https", master.hasPwd)
        assertEquals("2.0", master.newVer)

        val slaves = WiimuDeviceUtils.getSlaveDevices(
            """{"slaves": 2, "slave_list": [{"uuid": "b", "ip": "127.0.0.6", "mask": "0"}, {"ip": "127.0.0.7", "mask": "1"}]}""")
        assertEquals(listOf("127.0.0.6", "127.0.0.7"), slaves.map { it.deviceStatus.ip })
        assertEquals(listOf("unmask", "mask"), slaves.map { it.maskState })
        assertTrue(slaves.all { it.role == "slave" })
        // no list, or no status at all: no slaves
        assertTrue(WiimuDeviceUtils.getSlaveDevices("""{"slaves": 0}""").isEmpty())
        // Input that is not JSON gives an empty list rather than an exception.
        assertTrue(WiimuDeviceUtils.getSlaveDevices("not json").isEmpty())

        val registry = UpnpDeviceRegistry()
        fun speaker(uuid: String, role: String) = DeviceInfo().also { it.uuid = uuid; it.role = role }
        registry.addDevice(speaker("a", "master"))
        // A second add with uuid a leaves the first entry's master role in place.
        registry.addDevice(speaker("a", "slave"))
        registry.addDevice(speaker("b", "slave"))
        assertEquals("master", registry.getDevice("a").role)
        assertNull(registry.getDevice("c"))
        // Only a is listed: b is only a slave, and a appears once despite two adds.
        assertEquals(listOf("a"), registry.masterDevices.map { (it as DeviceInfo).uuid })
    }
}
