/*
 * Draws a play/pause button tied to an LvExoPlayer. It shows the player's isPlaying state and
 * toggles playback when tapped.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.togglePlayPause

@Composable
internal fun FeedOverlayPlayButton(
    modifier: Modifier = Modifier,
    lvExoPlayer: LvExoPlayer
) {
    // The playing state is read once during composition and passed to the button as a plain
    // Boolean.
    val value = lvExoPlayer.isPlaying.value
    LVPlayPauseButton(
        modifier = modifier,
        isPlaying = value,
        onClick = { lvExoPlayer.togglePlayPause() }
    )
}
