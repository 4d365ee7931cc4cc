/*
 * Serializable bundle holding a combo display name and nested cart items, each null when missing
 * from JSON.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class BundleDto(
    val comboSkuDisplayName: String? = null,
    val children: List<CartItemDto>? = null
)
