package com.lanteren.android.data.dto.common

import kotlinx.serialization.Serializable

/**
 * A sound file; duration is given in seconds.
 */
@Serializable
data class SoundDto(
    val id: String,
    val url: String,
    val duration: Double,
)
