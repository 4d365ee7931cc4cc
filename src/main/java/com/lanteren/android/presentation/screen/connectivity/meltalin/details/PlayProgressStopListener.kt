/*
 * Seek-result callback for the player: on failure it re-registers the fragment with the device
 * observer manager so updates resume, and on success it does nothing.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import com.zentalia.core.listener.LPDevicePlayerListener
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager

class PlayProgressStopListener(
    private val fragment: SpeakerTrunkEqualizerFragment
) : LPDevicePlayerListener {

    override fun onFailure(exception: Exception) {
        LPDeviceObserverManager.getInstance().register(fragment)
    }

    override fun onSuccess(result: String) {
    }
}
