package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import com.zentalia.core.listener.LPDevicePlayerListener

/**
 * Refreshes the song and controls after a skip to the next track. A failure does nothing visible.
 */
class PlayNextSongListener(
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
