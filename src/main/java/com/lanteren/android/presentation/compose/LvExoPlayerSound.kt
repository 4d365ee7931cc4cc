package com.lanteren.android.presentation.compose

/** Mutes the player when it has sound, else restores full volume; hasSound follows. */
fun LvExoPlayer.toggleSound() {
    player.volume = if (player.volume > 0f) 0f else 1f
}
