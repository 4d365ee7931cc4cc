/*
 * The contract the video screen depends on: a state flow the UI collects and a hook that takes the
 * player and its Player.Events for milestone tracking.
 */
package com.lanteren.android.presentation.screen.video

import androidx.media3.common.Player
import com.lanteren.android.presentation.screen.video.models.VideoViewState
import kotlinx.coroutines.flow.StateFlow

interface VideoViewModel {

    val viewState: StateFlow<VideoViewState>

    fun trackVideoMilestones(
        player: Player,
        event: Player.Events
    )
}
