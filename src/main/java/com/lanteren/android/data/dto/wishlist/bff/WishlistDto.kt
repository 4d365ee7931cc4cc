/*
 * Serializable wishlist with an optional item list and share URL; both become null when missing
 * from the decoded input.
 */
package com.lanteren.android.data.dto.wishlist.bff

import kotlinx.serialization.Serializable

@Serializable
data class WishlistDto(
    val items: List<WishlistItemDto>? = null,
    val shareUrl: String? = null
)
