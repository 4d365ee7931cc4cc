package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import kotlin.Result

/**
 * The store code goes unchanged to fetchCategory, and its Result is returned as is.
 */
internal suspend fun CatalogRepositoryImpl.getStoreModeCatalog(storeCode: String): Result<List<CategoryTree>> =
    fetchCategory(storeCode)
