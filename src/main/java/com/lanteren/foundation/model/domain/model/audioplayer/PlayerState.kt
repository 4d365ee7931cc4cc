package com.lanteren.foundation.model.domain.model.audioplayer

/**
 * Only these three states exist, so a `when` over them needs no else branch.
 */
enum class PlayerState {
    /**
     * Player is playing the audio.
     */
    PLAYING,

    /**
     * Player is paused.
     */
    PAUSED,

    /**
     * Player is stopped.
     */
    STOPPED,
}
