/*
 * Holds one look decoded from JSON with kotlinx.serialization, with its image nested as an
 * AssetImageDto.
 */
package com.lanteren.android.data.dto.product.vto

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key is required; vtoId and hasTutorial use their property names
 * as keys.
 */
@Serializable
data class LookDto(
    @SerialName("id")
    val id: String,
    val vtoId: String,
    @SerialName("name")
    val name: String,
    @SerialName("number")
    val number: String,
    @SerialName("image")
    val image: AssetImageDto,
    val hasTutorial: Boolean
)
