package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import com.zentalia.core.listener.LPDevicePlayerListener

/**
 * Refreshes the song and controls after going back a track. A failure does nothing visible.
 */
class PlayPreviousSongListener(
    private val fragment: SpeakerTrunkEqualizerFragment
) : LPDevicePlayerListener {

    override fun onFailure(exception: Exception) {
        // The posted block is empty. requireActivity throws if the fragment is detached.
        fragment.requireActivity().runOnUiThread {
        }
    }

    override fun onSuccess(result: String) {
        fragment.apply {
            refreshCurrentSong()
            refreshPlayerControls()
        }
    }
}
