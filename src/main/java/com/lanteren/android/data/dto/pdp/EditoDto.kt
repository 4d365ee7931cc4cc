package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

/**
 * Edito (editorial paragraph) block.
 */
@Serializable
public data class EditoDto(
    val title: String? = null,
    val description: String,
    val imageUrl: String? = null,
    val cta: String,
)
