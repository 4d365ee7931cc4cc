/*
 * Helpers for trunk speakers: looking a device up in the device manager, classing it as PM or GM
 * from its SSID, picking the matching icon and renaming it. runIfDeviceAvailable guards actions
 * against speakers the manager no longer knows, falling back to a callback or a snackbar.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.device.LPDevice
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.authentication.base.AuthenticationSnackbarRunnable
import java.util.Locale

object TrunkGeneralHelper {

    val TAG: String = TrunkGeneralHelper::class.java.simpleName

    val deniedCharactersRegex = Regex("[\\\\:;,/%`]*")

    /**
     * A null or empty id returns null without querying the device manager.
     */
    fun findDeviceById(id: String?): LPDevice? {
        return if (!id.isNullOrEmpty()) LPDeviceManager.getInstance().deviceForID(id) else null
    }

    /**
     * PM is tested first, so an SSID containing both phrases is classed PM; a null device or an
     * SSID with neither phrase gives null.
     */
    fun getTrunkType(device: LPDevice?): SpeakerTrunkType? {
        return when {
            device == null -> null
            device.deviceStatus.ssid.isPmTrunkSsid() -> SpeakerTrunkType.PM
            device.deviceStatus.ssid.isGmTrunkSsid() -> SpeakerTrunkType.GM
            else -> null
        }
    }

    /**
     * Case-insensitive substring test: "my trunk SPEAKER gm 2" matches, while "TrunkSpeakerGM"
     * does not because the spaces are required.
     */
    fun String.isGmTrunkSsid(): Boolean {
        return this.lowercase(Locale.ENGLISH).contains("Trunk speaker GM".lowercase(Locale.ENGLISH))
    }


    fun String.isPmTrunkSsid(): Boolean {
        return this.lowercase(Locale.ENGLISH).contains("Trunk speaker PM".lowercase(Locale.ENGLISH))
    }

    enum class SpeakerTrunkType {
        PM, GM
    }

    /**
     * Presence is checked by MAC in the device manager, but the caller's own device object is what
     * gets passed on. The fallbacks run in order: onDeviceNotFound, then the snackbar on the UI
     * thread if allowed and an activity is given, otherwise nothing.
     */
    @Synchronized
    fun runIfDeviceAvailable(
        activity: FragmentActivity?,
        device: LPDevice?,
        onDeviceAvailable: (LPDevice) -> Unit,
        onDeviceNotFound: (() -> Unit)? = null,
        showSnackbarOnFailure: Boolean = true
    ) {
        val repositoryDevice =
            LPDeviceManager.getInstance().deviceForMac(device?.deviceStatus?.mac)
        if (repositoryDevice != null) {
            onDeviceAvailable.invoke(device!!)
        } else if (onDeviceNotFound != null) {
            onDeviceNotFound.invoke()
        } else if (showSnackbarOnFailure && activity != null) {
            activity.runOnUiThread(AuthenticationSnackbarRunnable(activity, 7))
        }
    }

    /**
     * Runs onExecute with the device while the device manager still knows it, else onDefault (or
     * the not-found snackbar when none is given).
     */
    fun runIfDeviceAvailableOrDefault(
        activity: FragmentActivity?,
        device: LPDevice?,
        onExecute: (LPDevice) -> Unit,
        onDefault: (() -> Unit)? = null,
    ) = runIfDeviceAvailable(activity, device, onExecute, onDefault)

    /**
     * A null or unknown type falls back to the generic connected-object image.
     */
    @DrawableRes
    fun getTrunkIconResource(type: SpeakerTrunkType?) = when (type) {
        SpeakerTrunkType.PM -> R.drawable.speaker_trunk_pm_small_image
        SpeakerTrunkType.GM -> R.drawable.speaker_trunk_gm_small_image
        else -> R.drawable.speaker_trunk_connected_object
    }


    /** Renames the speaker; onSuccess runs once the device confirms. */
    fun setDeviceName(device: LPDevice, name: String, onSuccess: () -> Unit) {
        device.deviceSettings.setDeviceName(name, SetDeviceNameListener(onSuccess, null))
    }
}
