/*
 * Serializable wishlist error that pairs a required error code with a message that may be null.
 */
package com.lanteren.android.data.dto.wishlist.bff

import kotlinx.serialization.Serializable

@Serializable
data class WishlistErrorAtgDto(
    val message: String?,
    val errorCode: String
)
