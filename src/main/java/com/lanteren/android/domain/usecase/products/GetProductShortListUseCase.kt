/*
 * Forwards a list of SkuId values to the product repository's short list lookup and returns its
 * result unchanged.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

class GetProductShortListUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    /**
     * Takes an ArrayList, so a caller holding a plain List must convert it first.
     */
    suspend fun run(skuList: ArrayList<SkuId>) = repository.getProductShortList(skuList)
}
