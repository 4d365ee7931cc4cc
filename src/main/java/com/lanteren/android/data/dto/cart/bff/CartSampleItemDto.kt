/*
 * One decodable cart sample item; absent keys fall back to null or false, and imageUrl reads the
 * JSON key imageURL.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartSampleItemDto(
    val identifier: String? = null,
    val name: String? = null,
    val description: String? = null,
    val isSelected: Boolean = false,
    @SerialName("imageURL") val imageUrl: String? = null
)
