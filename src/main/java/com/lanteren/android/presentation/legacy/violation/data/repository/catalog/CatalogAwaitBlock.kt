/*
 * Exposes the repository's catalog fetch-and-cache call as one suspend step, passing its Result
 * through unchanged.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.foundation.model.domain.model.catalog.Catalog

internal class CatalogAwaitBlock(
    private val repository: CatalogRepositoryImpl
) {
    suspend fun invoke(): Result<Catalog> = repository.getAndCacheCatalog()
}
