/*
 * Runs the device managers' rules against scan records and messages built in the test, with
 * Bluetooth LE, fine location, GPS and a fixed ANDROID_ID set up on the Robolectric application.
 * BagManager accepts only keep-all bags and records each one it discovers; PairManager accepts any
 * device and is used for pairs of sneakers. The first test works out the phone's pairing id from
 * that ANDROID_ID and feeds advertisements to onDiscoveredDevice, whose return value says whether
 * scanning goes on. The other tests check the unlock cypher and frame, animation trigger frames
 * and presets, and how the pair manager refuses bad pairs and commands while nothing is connected.
 */
package com.telberia.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.telberia.cloud.CreatorProject
import com.telberia.cloud.CreatorProjectUtil
import com.telberia.device.bluetooth.BluetoothController
import com.telberia.device.devicemanagement.BLEDevice
import com.telberia.device.devicemanagement.BleDeviceManager
import com.telberia.device.devicemanagement.LightUpDevice
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.devicemanagement.PairDeviceManager
import com.telberia.device.enums.CallStatus
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.PairOrientation
import com.telberia.device.enums.PowerOffReason
import com.telberia.device.features.process.monitoring.X408MonitoringListener
import com.telberia.device.model.device.OrientedDeviceConnectionProcessListener
import com.telberia.device.enums.LightupDeviceType
import com.telberia.device.firmware.FirmwareBundle
import com.telberia.device.firmware.FirmwareProvider
import com.telberia.device.messages.DeviceMessageFactory
import com.telberia.device.messages.MessageType
import com.telberia.device.model.device.DeviceId
import com.telberia.device.model.listeners.DeviceConnectionProcessListener
import com.telberia.device.model.listeners.DeviceScanProcessListener
import com.telberia.device.properties.Properties
import com.telberia.device.util.ntp.InternetTimeReader
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.zip.CRC32

@RunWith(RobolectricTestRunner::class)
class LightUpDeviceRulesTest {

    /** A manager for keep-all bags whose firmware list knows hardware version 1. */
    class BagManager(context: Context, controller: BluetoothController) :
        BleDeviceManager<LightUpDevice>(context, controller, InternetTimeReader()) {
        /**
         * Devices passed to onDiscoveredDevice, in arrival order; the first test counts them to
         * show that a bag reported twice is added once.
         */
        val found = ArrayList<LightUpDevice>()
        /**
         * The one firmware list used for every device this manager creates; it decides which
         * hardware versions count as known.
         */
        private val firmware = object : FirmwareProvider(context, "") {
            // Only hardware version key 01 has a bundle, so an advertisement with version 1 passes
            // and one with version 9 is skipped.
            override fun readAsset(configAssetFilename: String?) = """{"01": [{"name": "1.0"}]}"""
            // Builds a bundle with the given name and zero-filled four-byte arrays.
            override fun parseBundle(bundleInfo: JSONObject) =
                FirmwareBundle(bundleInfo.getString("name"), ByteArray(4), 0, ByteArray(4), 0, ByteArray(4))
        }

        /**
         * Compares the product id with the keep-all id byte by byte; no device is created for any
         * other product.
         */
        override fun canCreateBLEDevice(deviceId: DeviceId, deviceName: String?, macAddress: String?, scanRecord: ByteArray?) =
            deviceId.productId.contentEquals(SpecificProperties.PRODUCT_ID_KEEP_ALL)
        override fun createBLEDevice(deviceId: DeviceId, deviceName: String, macAddress: String, scanRecord: ByteArray?): BLEDevice =
            LightUpDevice(deviceId, deviceName, macAddress, this)
        override fun getFirmwareManager(deviceId: DeviceId?): FirmwareProvider = firmware
        override fun onDiscoveredDevice(device: LightUpDevice) { found.add(device) }
        /**
         * The remaining overrides are empty, so nothing in these tests connects, resets or reacts
         * to a lost device.
         */
        override fun onDiscoveryEnd(bluetoothDisabled: Boolean) {}
        override fun connectDevice(device: LightUpDevice) {}
        override fun getDeviceConnectionProcessHandler(device: LightUpDevice): DeviceConnectionProcessListener<*>? = null
        override fun defineScanFilterPattern() {}
        override fun reset() {}
        override fun onLostDevice(device: BLEDevice?) {}
        override fun onConnected(bluetoothDevice: BLEDevice?, deviceId: DeviceId?, freshBond: Boolean) {}
        override fun onExpectedlyDisconnect(device: BLEDevice?) {}
    }

    /**
     * An eight-byte serial whose first two bytes, 00 50, match the key of the keep-all presets
     * used later.
     */
    private val bagSerial = byteArrayOf(0x00, 0x50, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66)
    private lateinit var manager: BagManager

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Fakes Bluetooth LE support, fine location permission and an enabled GPS provider on the
        // Robolectric application before the manager is built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The ANDROID_ID is fixed because the pairing id is computed from it, which lets the first
        // test work out the expected value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        manager = BagManager(app, BluetoothController(app, null))
    }

    /** A 62-byte advertisement of record type 1 laid out as Properties says. */
    private fun advertisement(serial: ByteArray, pairingId: ByteArray, hwVersion: Byte = 1): ByteArray {
        // Each field goes at the first entry of its Properties offset table, and every other byte
        // stays zero.
        val record = ByteArray(62)
        record[8] = 1
        record[Properties.VERSION_OFFSETS[0]] = hwVersion
        pairingId.copyInto(record, Properties.PAIRING_ID_OFFSETS[0])
        serial.copyInto(record, Properties.SERIAL_NUMBER_OFFSETS[0])
        return record
    }

    @Test
    fun pairingIdComesFromThePhoneAndDecidesWhichBagsAreFound() {
        // CRC32 of the ANDROID_ID bytes; only its low 16 bits are kept, high byte first, as the
        // expected pairing id.
        val crc = CRC32().apply { update("a1b2c3d4e5f60718".toByteArray()) }.value.toInt()
        val phoneId = byteArrayOf((crc shr 8).toByte(), crc.toByte())
        assertArrayEquals(phoneId, manager.pairingId)
        // The phone's own id and the shared open id both count as open pairing, but an unrelated
        // id does not.
        assertTrue(manager.isOpenPairing(phoneId))
        assertTrue(manager.isOpenPairing(Properties.OPEN_PAIRING_ID))
        assertFalse(manager.isOpenPairing(byteArrayOf(0x7E, 0x7F)))

        // Starts a scan with a listener that ignores its events, then feeds records directly to
        // onDiscoveredDevice.
        manager.startScanProcess(object : DeviceScanProcessListener<LightUpDevice> {
            override fun onDeviceFound(device: LightUpDevice) {}
            override fun onScanEnd(atLeastOneDeviceFound: Boolean) {}
        })
        // skipped, the scan goes on: wrong length, unknown record type, another product, unknown hardware
        assertTrue(manager.onDiscoveredDevice("x", "00:11:22:33:44:01", ByteArray(20)))
        // The same bag and phone as the accepted case, but byte 8 is changed to 7, an unknown
        // record type.
        assertTrue(manager.onDiscoveredDevice("x", "00:11:22:33:44:02", advertisement(bagSerial, phoneId).also { it[8] = 7 }))
        // A serial starting 04 08 gives a product id other than keep-all, so canCreateBLEDevice
        // rejects it.
        assertTrue(manager.onDiscoveredDevice("x", "00:11:22:33:44:03", advertisement(byteArrayOf(4, 8, 0, 0, 0, 0, 0, 1), phoneId)))
        // Version 9 has no key in the firmware list, so the device is skipped even though product
        // and pairing match.
        assertTrue(manager.onDiscoveredDevice("x", "00:11:22:33:44:04", advertisement(bagSerial, phoneId, hwVersion = 9)))
        // a bag paired with another phone stops the scan; this phone's bag is found once
        assertFalse(manager.onDiscoveredDevice("x", "00:11:22:33:44:05", advertisement(bagSerial, byteArrayOf(0x7E, 0x7F))))
        assertTrue(manager.onDiscoveredDevice("bag", "00:11:22:33:44:06", advertisement(bagSerial, phoneId)))
        // The same MAC reported again still returns true but adds no second entry.
        assertTrue(manager.onDiscoveredDevice("bag", "00:11:22:33:44:06", advertisement(bagSerial, phoneId)))
        assertEquals(1, manager.found.size)
        // The serial number reads back as hex of the eight serial bytes, two digits each.
        assertEquals("0050112233445566", manager.found[0].serialNumber)

        // the paired bag the app keeps: a keep-all wrapper that reads back from its saved form
        val saved = LightupDevice("My bag", manager.found[0])
        assertEquals(LightupDeviceType.KEEPALL, saved.type)
        // Rebuilding from the toString form must keep the unique id and the type.
        val restored = LightupDevice(saved.toString())
        assertEquals(saved.uniqueId, restored.uniqueId)
        assertEquals(LightupDeviceType.KEEPALL, restored.type)
    }

    @Test
    fun unlockCarriesTheCypherOfTheSerialAndThePairingId() {
        // Builds the device directly from a DeviceId, without a scan.
        val bag = LightUpDevice(DeviceId(bagSerial, byteArrayOf(1, 0, 0), ByteArray(2), ByteArray(2)), "bag", "00:11:22:33:44:06", manager)
        // The cypher comes from the serial passed here. The checked bytes are XORs of serial
        // bytes: byte 0 uses bytes 0 and 2 (0x00, 0x11), byte 3 uses bytes 3 and 7 (0x22, 0x66),
        // byte 15 uses bytes 5 and 7 (0x44, 0x66), and byte 10 is zero.
        val cypher = bag.buildCypher(bagSerial)!!
        assertEquals(16, cypher.size)
        assertEquals((0x00 xor 0x11).toByte(), cypher[0])
        assertEquals((0x22 xor 0x66).toByte(), cypher[3])
        assertEquals(0.toByte(), cypher[10])
        assertEquals((0x44 xor 0x66).toByte(), cypher[15])

        // The unlock frame holds the message id, then the 16 cypher bytes at positions 1 to 16,
        // then the two pairing id bytes at 17 and 18, which fills the declared message size.
        val unlock = DeviceMessageFactory.buildUnlock(cypher, manager.pairingId).payload
        assertEquals(MessageType.SMARTPHONE_TO_DEVICE_UNLOCK.size, unlock.size)
        assertEquals(MessageType.SMARTPHONE_TO_DEVICE_UNLOCK.messageId, unlock[0])
        assertArrayEquals(cypher, unlock.copyOfRange(1, 17))
        assertArrayEquals(manager.pairingId, unlock.copyOfRange(17, 19))
        // The finished payload is classified as a smartphone command.
        assertTrue(MessageType.isSmartphoneCommand(unlock))
        // a key shorter than 16 bytes cannot be sent
        assertTrue(runCatching { DeviceMessageFactory.buildUnlock(ByteArray(8), manager.pairingId) }.isFailure)
    }

    @Test
    fun animationTriggerFramesAndPresetsFollowTheTriggerIndex() {
        // A trigger frame holds the message id, the trigger index as one byte, then 1 for looping.
        val loop = DeviceMessageFactory.buildTriggerAnimation(7, true).payload
        assertEquals(MessageType.SMARTPHONE_TO_DEVICE_TRIGGER_ANIMATION.messageId, loop[0])
        assertEquals(7.toByte(), loop[1])
        assertEquals(1.toByte(), loop[2])
        // Index 300 keeps only its low byte, 300 - 256 = 44, and a single play is encoded as 2.
        val once = DeviceMessageFactory.buildTriggerAnimation(300, false).payload
        assertEquals(44.toByte(), once[1])
        assertEquals(2.toByte(), once[2])

        // presets survive the stored JSON form; a stored preset keeps its loop setting
        val presets = SpecificProperties.presetAnimationsPriorityTwo["0050"]!!
        val stored = CreatorProjectUtil.fromJsonToArrayList(CreatorProjectUtil.toJsonArray(presets).toString())
        assertEquals(presets.map { it.name to it.triggerIndex }, stored.map { it.name to it.triggerIndex })
        assertEquals(presets.map(CreatorProject::getLoop), stored.map(CreatorProject::getLoop))

        val bag = LightUpDevice(DeviceId(bagSerial, byteArrayOf(1, 0, 0), ByteArray(2), ByteArray(2)), "bag", "00:11:22:33:44:06", manager)
        // The restored presets become the loaded animations; nothing plays until
        // setCurrentlyPlaying is called.
        bag.loadedAnimations = stored
        assertNull(bag.currentlyPlaying)
        // Index 0 selects the preset named Power On; index 5 selects none and clears
        // currentlyPlaying.
        bag.setCurrentlyPlaying(0)
        assertEquals("Power On", bag.currentlyPlaying!!.name)
        bag.setCurrentlyPlaying(5)
        assertNull(bag.currentlyPlaying)
    }

    /** A manager for pairs of sneakers (one per foot), with the same firmware list. */
    class PairManager(context: Context, controller: BluetoothController) :
        PairDeviceManager<LightUpDevice, X408MonitoringListener>(context, controller, InternetTimeReader()) {
        /**
         * The same one-version firmware list as BagManager.
         */
        private val firmware = object : FirmwareProvider(context, "") {
            override fun readAsset(configAssetFilename: String?) = """{"01": [{"name": "1.0"}]}"""
            override fun parseBundle(bundleInfo: JSONObject) =
                FirmwareBundle(bundleInfo.getString("name"), ByteArray(4), 0, ByteArray(4), 0, ByteArray(4))
        }

        /**
         * Accepts every discovered device, unlike BagManager.
         */
        override fun canCreateBLEDevice(deviceId: DeviceId, deviceName: String?, macAddress: String?, scanRecord: ByteArray?) = true
        override fun createBLEDevice(deviceId: DeviceId, deviceName: String, macAddress: String, scanRecord: ByteArray?): BLEDevice =
            LightUpDevice(deviceId, deviceName, macAddress, this)
        override fun getFirmwareManager(deviceId: DeviceId?): FirmwareProvider = firmware
        override fun defineScanFilterPattern() {}
        override fun onLostDevice(device: BLEDevice?) {}
        override fun onConnected(bluetoothDevice: BLEDevice?, deviceId: DeviceId?, freshBond: Boolean) {}
        override fun onExpectedlyDisconnect(device: BLEDevice?) {}
    }

    @Test
    fun aPairConnectsOnlyAsTwoSidesAndWaitsForBoth() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Bugsnag starts with no enabled release stages and no automatic session tracking, so no
        // reports are delivered during the test.
        Bugsnag.start(app, Configuration("0123456789abcdef0123456789abcdef").apply {
            enabledReleaseStages = emptySet()
            autoTrackSessions = false
        })
        val pair = PairManager(app, BluetoothController(app, null))
        // The first byte of the third DeviceId array sets the foot: 0 is left, and 1 is not left.
        fun shoe(side: Byte, mac: String) =
            LightUpDevice(DeviceId(bagSerial, byteArrayOf(1, 0, 0), byteArrayOf(side, 0), ByteArray(2)), "shoe", mac, pair)
        val left = shoe(0, "00:11:22:33:44:10")
        assertEquals(PairOrientation.LEFT, left.orientation)
        assertTrue(shoe(1, "00:11:22:33:44:11").isLeft.not())

        val errors = ArrayList<String?>()
        val listener = object : OrientedDeviceConnectionProcessListener<LightUpDevice> {
            override fun onConnecting(orientation: PairOrientation?) {}
            override fun onConnected(orientation: PairOrientation?, device: LightUpDevice?, reconnection: Boolean) {}
            override fun onRequiresUpdate(orientation: PairOrientation?, device: LightUpDevice?, reconnection: Boolean) {}
            override fun onReconnecting(orientation: PairOrientation?) {}
            override fun onLost(orientation: PairOrientation?) {}
            override fun onDeviceShutDown(orientation: PairOrientation?, reason: PowerOffReason?) {}
            override fun onError(error: String?) { errors.add(error) }
            override fun onNoDeviceFound() {}
        }
        // one shoe, or two of the same foot, is no pair
        assertEquals(CallStatus.ERROR, pair.connectPair(listOf(left), listener))
        // Two left shoes return ERROR and report the same-orientation message.
        assertEquals(CallStatus.ERROR, pair.connectPair(listOf(left, shoe(0, "00:11:22:33:44:12")), listener))
        assertEquals(listOf("Cannot connect to two devices with same orientation"), errors)

        // nothing connected: no side is ready, commands are refused
        assertFalse(pair.isConnected())
        assertFalse(pair.isReady())
        assertEquals(CallStatus.NO_DEVICE_CONNECTED, pair.callStatus)
        assertEquals(CallStatus.NO_DEVICE_CONNECTED, pair.softCallStatus)
        // A set-mode frame for ECO that waits on a generic ack is refused.
        assertEquals(CallStatus.NO_DEVICE_CONNECTED, pair.launchFeature(DeviceMessageFactory.buildSetMode(DeviceMode.ECO.deviceMode), MessageType.DEVICE_TO_SMARTPHONE_GENERIC_ACK, null))
        // updateDevices with a null first argument is refused the same way.
        assertEquals(CallStatus.NO_DEVICE_CONNECTED, pair.updateDevices(null, 256, 256))
    }
}
