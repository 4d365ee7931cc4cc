/*
 * Loads product listing items for a list of SKUs and keeps only the product entries. The VAT label
 * type sent to the repository comes from the cached app config.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.productshortlist.PLPItem
import javax.inject.Inject

class GetProductListBySkusUseCase @Inject constructor(
    private val repository: CatalogRepository,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {
    suspend fun run(skuList: ArrayList<String>): Result<List<PLPItem.Product>> {
        // The product part of the VAT-included label display setting is the label type passed to
        // the repository.
        val labelType = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
        // Result.map changes only a success, so a repository failure passes through unchanged; any
        // PLPItem that is not a Product is dropped.
        return repository.getPLPBySkus(skuList, labelType).map { paginatedRemoteItems ->
            paginatedRemoteItems.items.filterIsInstance<PLPItem.Product>()
        }
    }
}
