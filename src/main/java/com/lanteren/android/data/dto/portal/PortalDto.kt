/*
 * Serializable portal entry: key, asset and slides must be present when decoding, while the
 * remaining fields default to null.
 */
package com.lanteren.android.data.dto.portal

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.common.SoundDto
import kotlinx.serialization.Serializable

@Serializable
data class PortalDto(
    val key: String,
    val surtitle: String? = null,
    val title: String? = null,
    val asset: AssetDto,
    val slides: List<SlideDto>,
    val sound: SoundDto? = null,
)
