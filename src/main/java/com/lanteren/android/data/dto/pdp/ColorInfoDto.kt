/*
 * Serializable color entry: name must be present, family defaults to null when absent.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColorInfoDto(
    @SerialName("name")
    val name: String,
    @SerialName("family")
    val family: String? = null
)
