/*
 * Serializable store-mode article that pairs an asset image with its telneTixIdentifier.
 */
package com.lanteren.android.data.dto.storemode

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class StoreModeArticleDto(
    val image: AssetImageDto,
    val telneTixIdentifier: String,
)
