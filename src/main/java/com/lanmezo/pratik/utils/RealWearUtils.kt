/*
 * Identifies the headset hardware. It reads a serial number from a global setting whose key comes
 * from a hidden field, and matches audio devices by product name and type.
 */
package com.lanmezo.pratik.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.provider.Settings

import java.util.Locale

const val PRODUCT_NAME_T1 = "T1200G"
const val PRODUCT_NAME_T2 = "T1100G"

@SuppressLint("PrivateApi")
fun getDeviceSerialNumber(context: Context): String {
    return try {
        val cls = Settings.Global::class.java
        val field = cls.getDeclaredField("KIRK_SN")
        // Any reflection or lookup failure, or a missing setting, yields an empty string.
        Settings.Global.getString(context.contentResolver, field?.get(null)?.toString()) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Returns true when the device is the built-in earpiece of a Realwear T1 or T2 device.
 */
fun selectBuildInEarpiece(device: AudioDeviceInfo): Boolean {
    // Product names are compared case-insensitively against both constants.
    val isRealwearDevice = device.productName.toString()
        .lowercase(Locale.ROOT) == PRODUCT_NAME_T1.lowercase(Locale.ROOT) ||
            device.productName.toString().lowercase(Locale.ROOT) ==
            PRODUCT_NAME_T2.lowercase(Locale.ROOT)
    return isRealwearDevice && device.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
}
