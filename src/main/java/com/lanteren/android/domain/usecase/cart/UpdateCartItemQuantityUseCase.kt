/*
 * Updates a cart item's quantity by unpacking Param into named repository arguments.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

class UpdateCartItemQuantityUseCase @Inject constructor(
    private val cartRepository: CartRepository,
) {
    /**
     * The repository gets the sku's raw id as productId, not the SkuId wrapper itself.
     */
    suspend fun run(param: Param) = cartRepository.updateItemQuantity(
        itemId = param.itemId,
        productId = param.sku.id,
        quantity = param.quantity,
    )

    data class Param(
        val itemId: String,
        val sku: SkuId,
        val quantity: Int,
    )
}
