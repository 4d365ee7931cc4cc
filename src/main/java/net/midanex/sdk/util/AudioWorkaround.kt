/*
 * Switches an AudioManager to communication mode on samsung devices or when isAtLeastSdk33 holds,
 * and leaves the mode untouched if it is already set.
 */
package net.midanex.sdk.util

import android.media.AudioManager
import android.os.Build
import com.lanmezo.pratik.utils.isAtLeastSdk33

const val SAMSUNG = "samsung"

/**
 * Evaluated once and lowercased so any casing matches; a null manufacturer gives false.
 */
private val isEchoCancelerEnabled = Build.MANUFACTURER?.lowercase() == SAMSUNG

fun isEchoCancelerEnabled() = isEchoCancelerEnabled

fun isSamsung(): Boolean {
    return Build.MANUFACTURER?.lowercase() == SAMSUNG
}

fun setModeInCommunication(audioManager: AudioManager) {
    if ((isSamsung() || isAtLeastSdk33()) && audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }
}
