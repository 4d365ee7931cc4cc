/*
 * Maps an ImmersiveAudio to the UI item, taking duration and URL from its sound and replacing a
 * null subtitle with an empty string.
 */
package com.lanteren.android.presentation.screen.audioplayer.model

import com.lanteren.foundation.model.domain.model.telnetix.ImmersiveAudio

fun ImmersiveAudio.toUiModel(): AudioPlayerItemUiModel{
    return AudioPlayerItemUiModel(
        duration = sound.duration,
        url = sound.url,
        image = image,
        title = title,
        subtitle = subtitle.orEmpty()
    )
}
