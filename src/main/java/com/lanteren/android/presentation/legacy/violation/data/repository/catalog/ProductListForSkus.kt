/*
 * Wraps each SKU string in SkuId, in order, and passes the list to the SkuId overload.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.product.SkuId

internal suspend fun CatalogRepositoryImpl.getProductListForSkus(skus: List<String>) =
    getProductListForSkus(skus.map(::SkuId))
