package com.lanteren.android.presentation.compose

/** Pauses the player while it plays, else starts it. */
fun LvExoPlayer.togglePlayPause() {
    if (player.isPlaying) player.pause() else player.play()
}
