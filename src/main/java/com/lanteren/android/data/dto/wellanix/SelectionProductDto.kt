/*
 * Serializable product record whose interaction data defaults to null when the payload omits it.
 */
package com.lanteren.android.data.dto.wellanix

import kotlinx.serialization.Serializable

@Serializable
data class SelectionProductDto(
    val sku: String,
    val name: String,
    val imageURL: String,
    val interaction: SelectionProductInteractionDto? = null,
)
