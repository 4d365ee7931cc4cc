/*
 * Describes one digital asset of a product, with every field nullable and defaulting to null.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class DigitalAssetProductDto(
    val type: String? = null,
    val category: String? = null,
    val url: String? = null,
    val name: String? = null,
)
