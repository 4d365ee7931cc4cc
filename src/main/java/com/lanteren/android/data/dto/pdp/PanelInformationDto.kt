/*
 * Serializable panel text; introduction may be absent and then decodes as null, while the other
 * fields are required.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class PanelInformationDto(
    val type: String,
    val title: String,
    val description: String,
    val introduction: String? = null,
)
