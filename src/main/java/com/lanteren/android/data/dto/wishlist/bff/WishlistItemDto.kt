/*
 * Serializable wishlist entry whose fields all default to null, so any of them may be absent from
 * decoded input.
 */
package com.lanteren.android.data.dto.wishlist.bff

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class WishlistItemDto(
    val identifier: String? = null,
    val skuId: SkuId? = null,
    val image: String? = null,
    val name: String? = null,
    val price: String? = null
)
