/*
 * Pairs an optional ratio and an optional asset, each defaulting to null when absent.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixVideoDataDto(
    val ratio: TelneTixSizeCardDto? = null,
    val asset: AssetDto? = null,
)
