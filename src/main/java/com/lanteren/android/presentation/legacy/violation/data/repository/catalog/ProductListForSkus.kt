package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

/**
 * The SKU list goes unchanged to fetchProductDetails, with no filtering or deduplication here.
 */
internal suspend fun CatalogRepositoryImpl.getProductListForSkus(skus: List<String>) =
    fetchProductDetails(skus)
