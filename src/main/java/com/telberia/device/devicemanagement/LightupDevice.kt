/*
 * Describes a device known to the app: one BLE device, an X408 pair of left and right devices, or
 * an entry rebuilt from a JSON string. The internal constructors keep a reference to the live
 * device or pair and derive the type, while the JSON constructor restores only name, type and ids.
 * toString writes the same name, type and deviceId keys that the JSON constructor reads.
 */
package com.telberia.device.devicemanagement

import androidx.annotation.Keep
import com.telberia.device.SpecificProperties
import com.telberia.device.util.ByteUtils
import com.telberia.device.enums.LightupDeviceType
import com.telberia.device.enums.PairOrientation
import com.telberia.device.model.device.DeviceId
import org.json.JSONObject

@Keep
open class LightupDevice {

    /**
     * Holds one id for a single device and two for a pair, left first; uniqueId reads index 0, so
     * it needs at least one entry.
     */
    internal var deviceIds: ArrayList<DeviceId> = arrayListOf()
    var name: String? = null
    var type: LightupDeviceType? = null
    internal var pair: BLEX408Pair? = null
    internal var isInternal = false
    internal var bleDevice: LightUpDevice? = null

    /**
     * A single device with serial AB12 gives AB12; a pair gives AB12_CD34, or AB12_NC when only
     * one id is present; no ids at all gives NC.
     */
    val debugIdentifier: String
        get() {
            val sb = StringBuilder()
            if (deviceIds.isNotEmpty()) {
                sb.append(deviceIds[0].serialNumber)
                if (type == LightupDeviceType.X408PAIR) {
                    sb.append("_")
                    if (deviceIds.size == 2) {
                        sb.append(deviceIds[1].serialNumber)
                    } else {
                        sb.append("NC")
                    }
                }
            } else {
                sb.append("NC")
            }
            return sb.toString()
        }

    val uniqueId: DeviceId
        get() = deviceIds[0]

    /**
     * Only instances built from a live BLE device can report a real orientation; pairs and
     * JSON-built entries give UNKNOWN.
     */
    val orientation: PairOrientation
        get() = bleDevice?.orientation ?: PairOrientation.UNKNOWN

    internal constructor(name: String, device: LightUpDevice) {
        this.name = name
        this.bleDevice = device
        this.isInternal = true
        deviceIds.add(device.getDeviceId())
        val productId: Int = ByteUtils.bytesToInt(device.getDeviceId().getProductId())
        // Compares the integer form of the product id bytes with each known product id; anything
        // unmatched becomes UNKNOWN.
        type = when(productId) {
            ByteUtils.bytesToInt(SpecificProperties.PRODUCT_ID_KEEP_ALL) -> LightupDeviceType.KEEPALL
            ByteUtils.bytesToInt(SpecificProperties.PRODUCT_ID_X408) -> LightupDeviceType.X408
            ByteUtils.bytesToInt(SpecificProperties.PRODUCT_ID_TRUNK) -> LightupDeviceType.TRUNK
            else -> LightupDeviceType.UNKNOWN
        }
    }

    internal constructor(name: String, pair: BLEX408Pair) {
        this.name = name
        this.pair = pair
        this.type = LightupDeviceType.X408PAIR
        this.isInternal = true
        // Both halves must be set; the left id goes first, so uniqueId is the left device's id.
        deviceIds.add(pair.leftDevice!!.getDeviceId())
        deviceIds.add(pair.rightDevice!!.getDeviceId())
    }

    constructor(deviceString: String) {
        val obj = JSONObject(deviceString)
        name = obj.getString("name")

        val typeStr = obj.getString("type")
        // valueOf expects the exact enum constant name and throws on anything else.
        type = LightupDeviceType.valueOf(typeStr)

        val deviceIdsArray = obj.getJSONArray("deviceId")
        val idsLen = deviceIdsArray.length()
        for (i in 0 until idsLen) {
            val deviceId = deviceIdsArray.getString(i)
            deviceIds.add(DeviceId(deviceId))
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        var idString = ""
        if (type != null) {
            when (type) {
                // A pair writes both ids, the single device types write one, and any other type
                // leaves the array empty.
                LightupDeviceType.X408PAIR -> idString = "\"" + deviceIds[0].toString() + "\", \"" + deviceIds[1].toString() + "\""
                LightupDeviceType.KEEPALL, LightupDeviceType.TRUNK, LightupDeviceType.X408 -> idString = "\""+ deviceIds[0].toString() + "\""
                else -> {
                }
            }
        }
        sb.append("{ \"name\": \"" + name + "\", " + "\"type\": \"" + type!!.value + "\", " + "\"deviceId\": [" + idString + "] " + "}")
        return sb.toString()
    }
}
