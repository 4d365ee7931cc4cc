/*
 * Holds an optional theme and background image; both default to null, so either key may be absent
 * when decoded.
 */
package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SydaViaConfigurationDto(
    @SerialName("theme") val theme: SydaViaThemeDto? = null,
    @SerialName("backgroundImage") val backgroundImage: AssetImageDto? = null,
)
