/*
 * Serializable model pairing a title, an optional subtitle, an image asset and a sound.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.common.SoundDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "image" maps to asset, and a missing subtitle decodes as null.
 */
@Serializable
data class ImmersiveAudioDto(
    val title: String,
    val subtitle: String? = null,
    @SerialName("image") val asset: AssetImageDto,
    val sound: SoundDto,
)
