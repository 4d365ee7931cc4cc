/*
 * Describes one playable audio track: its URL, duration, optional artwork and display texts.
 */
package com.lanteren.foundation.model.domain.model.audioplayer

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class AudioPlayerItem(
    val duration: Long,
    val url: String,
    val image: AssetImage?,
    val title: String,
    val subtitle: String,
)
