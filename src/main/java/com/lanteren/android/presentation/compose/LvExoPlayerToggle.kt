package com.lanteren.android.presentation.compose

/** Pauses the player when it plays, else starts it. */
fun LvExoPlayer.togglePlayPause() {
    if (player.isPlaying) player.pause() else player.play()
}
