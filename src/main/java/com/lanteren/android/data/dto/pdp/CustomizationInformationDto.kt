/*
 * Holds one customization option; only value is required, and title, image and color decode to
 * null when absent.
 */
package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class CustomizationInformationDto(
    val value: String,
    val title: String? = null,
    val image: AssetImageDto? = null,
    val color: String? = null,
)
