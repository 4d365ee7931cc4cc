/*
 * Serializable batch wrapper holding a list of AddWishlistItemDto entries, each carrying one
 * SkuId.
 */
package com.lanteren.android.data.dto.wishlist.bff

import kotlinx.serialization.Serializable

@Serializable
data class AddWishlistItemsDto(
    val items: List<AddWishlistItemDto>
)
