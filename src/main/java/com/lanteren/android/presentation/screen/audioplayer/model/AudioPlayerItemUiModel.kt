/*
 * Holds the display data of one audio item, and only image may be null.
 */
package com.lanteren.android.presentation.screen.audioplayer.model

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class AudioPlayerItemUiModel(
    val duration: Long,
    val url: String,
    val image: AssetImage?,
    val title: String,
    val subtitle: String
)
