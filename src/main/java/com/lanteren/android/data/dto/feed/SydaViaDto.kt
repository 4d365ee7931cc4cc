/*
 * Holds the feed configuration and the legacy sections, which default to empty when the key is
 * absent.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.Serializable

@Serializable
data class SydaViaDto(
    val configuration: SydaViaConfigurationDto,
    val sections: List<SydaViaSectionDto> = emptyList(),
)
