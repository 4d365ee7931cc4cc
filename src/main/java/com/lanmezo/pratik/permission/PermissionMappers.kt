/*
 * Translates between Permission values and Android manifest permission strings, and turns the
 * grant map from a permission request into PermissionResult values.
 */
package com.lanmezo.pratik.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import com.lanmezo.pratik.utils.isAtLeastSdk33

internal fun Permission.toManifestPermission(): String {
    return when (this) {
        Permission.Camera -> CAMERA
        Permission.RecordAudio -> RECORD_AUDIO
        Permission.AccessFineLocation -> ACCESS_FINE_LOCATION
        // POST_NOTIFICATIONS exists only from API 33, so that name is used only when
        // isAtLeastSdk33 holds.
        Permission.Notification -> if (isAtLeastSdk33()) "android.permission.POST_NOTIFICATIONS" else ""
    }
}

/**
 * Any string outside the four known names throws IllegalArgumentException, so one unknown key
 * makes the whole result conversion fail.
 */
internal fun String.toPermission(): Permission {
    return when (this) {
        CAMERA -> Permission.Camera
        RECORD_AUDIO -> Permission.RecordAudio
        ACCESS_FINE_LOCATION -> Permission.AccessFineLocation
        "android.permission.POST_NOTIFICATIONS" -> Permission.Notification
        else -> throw IllegalArgumentException("Unknown permission")
    }
}

/**
 * Each map entry becomes one result, in the map's iteration order.
 */
internal fun Map<String, Boolean>.toPermissionResults() = entries.map { PermissionResult(permission = it.key.toPermission(), isGranted = it.value) }
