/*
 * Reduces the store-mode catalog for storeCode to its categoryList; a failure Result passes
 * through unmapped.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.catalog.CategoryL1

import kotlin.Result

internal suspend fun CatalogRepositoryImpl.getStoreModeCatalog(storeCode: String): Result<List<CategoryL1>> =
    getStoreModeCatalog(storeCode).map { it.categoryList }
