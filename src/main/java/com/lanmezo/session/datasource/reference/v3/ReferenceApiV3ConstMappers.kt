/*
 * Builds the startup request body from the given URI and device and app details, and maps the v3
 * startup enums onto the matching `Reference` domain types. `create` fills every attribute in one
 * pass and wraps it in the `Data` envelope. The nullable mappers pass null through unchanged,
 * while `toButton` and `toUserRole` always return a value.
 */
package com.lanmezo.session.datasource.reference.v3

import android.content.Context
import android.net.Uri
import android.os.Build
import com.lanmezo.pratik.InstantAppWrapper
import com.lanmezo.pratik.extensions.appVersionName
import com.lanmezo.session.Reference
import com.lanmezo.session.datasource.reference.v3.startup.ReferenceStartupRequestEntity

/**
 * Takes the OS version from the SDK level as a string and the device model from `Build`. Both
 * `softwareVersion` and `mobilesdkVersion` get the same app version name, and `softwareName` gets
 * the package name.
 */
internal fun create(context: Context, uri: Uri): ReferenceStartupRequestEntity {
    val attributes = ReferenceStartupRequestEntity.Data.Attributes(
        url = uri.toString(),
        osName = "android",
        osVersion = Build.VERSION.SDK_INT.toString(),
        softwareType = if (InstantAppWrapper.isInstantApp(context)) {
            SoftwareType.InstantApp.value
        } else {
            SoftwareType.FullApp.value
        },
        softwareName = context.packageName,
        softwareVersion = context.appVersionName(),
        deviceType = "aphone",
        deviceModel = Build.MODEL,
        mobilesdkVersion = context.appVersionName()
    )
    val data = ReferenceStartupRequestEntity.Data(
        attributes = attributes
    )
    return ReferenceStartupRequestEntity(
        data = data
    )
}

/**
 * The `else` branch covers null and any value other than the three listed, so all of them map to
 * null instead of failing.
 */
internal fun CallDistribution?.toCallDistribution(): Reference.CallDistribution? {
    return when (this) {
        CallDistribution.Acd -> Reference.CallDistribution.Acd
        CallDistribution.Direct -> Reference.CallDistribution.Direct
        CallDistribution.Code -> Reference.CallDistribution.Code
        else -> null
    }
}

internal fun StartupVideoProfile?.toVideoProfile(): Reference.VideoProfile? {
    return when (this) {
        StartupVideoProfile.Sd -> Reference.VideoProfile.Sd
        StartupVideoProfile.Md -> Reference.VideoProfile.Md
        null -> null
    }
}

internal fun StartupCameraSide?.toCameraSide(): Reference.CameraSide? {
    return when (this) {
        StartupCameraSide.Front -> Reference.CameraSide.Front
        // The names differ across the layers: the API's `Rear` becomes the domain's `Back`.
        StartupCameraSide.Rear -> Reference.CameraSide.Back
        null -> null
    }
}

/**
 * There is no `else` branch, so a new `Role` constant stops this from compiling until it is given
 * a `Button`.
 */
internal fun Role.toButton(): Reference.Button {
    return when (this) {
        Role.StartCamera -> Reference.Button.StartCamera
        Role.PauseCamera -> Reference.Button.PauseCamera
        Role.StartMicro -> Reference.Button.StartMicro
        Role.SwitchCamera -> Reference.Button.SwitchCamera
        Role.SwitchSpeaker -> Reference.Button.SwitchSpeaker
        Role.OpenChat -> Reference.Button.OpenChat
        Role.HangupCall -> Reference.Button.HangupCall
        Role.ShareMedia -> Reference.Button.ShareMedia
        Role.EraseDrawing -> Reference.Button.EraseDrawing
        Role.StartScreencast -> Reference.Button.StartScreencast
        Role.StartTorch -> Reference.Button.StartTorch
    }
}

internal fun UserRole.toUserRole(): Reference.UserRole {
    return when (this) {
        UserRole.Guest -> Reference.UserRole.Guest
        UserRole.Attendee -> Reference.UserRole.Attendee
    }
}
