/*
 * Serializable item wrapping a single SkuId; AddWishlistItemsDto collects a list of these.
 */
package com.lanteren.android.data.dto.wishlist.bff

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class AddWishlistItemDto(
    val skuId: SkuId
)
