/*
 * Holds a decoded store mode payload, with the JSON keys name, coverAsset and carousel mapped to
 * differently named properties.
 */
package com.lanteren.android.data.dto.storemode

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null, except sections, which becomes an empty list.
 */
@Serializable
data class StoreModeInfoDto(
    @SerialName(value = "name")
    val storeName: String? = null,
    @SerialName(value = "coverAsset")
    val storeAsset: AssetDto? = null,
    @SerialName(value = "carousel")
    val storeCarousel: List<AssetDto>? = null,
    val sections: List<StoreModeSectionDto> = listOf()
)
