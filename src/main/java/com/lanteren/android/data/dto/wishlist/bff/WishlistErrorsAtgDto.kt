/*
 * Wraps a list of wishlist errors; a missing errors field decodes as null.
 */
package com.lanteren.android.data.dto.wishlist.bff

import kotlinx.serialization.Serializable

@Serializable
data class WishlistErrorsAtgDto(
    val errors: List<WishlistErrorAtgDto>? = null
)
