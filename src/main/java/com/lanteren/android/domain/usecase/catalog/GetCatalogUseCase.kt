package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetCatalogUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {

    /**
     * Callers get the result of fastest() rather than the raw repository value.
     */
    suspend fun getCatalog() =
        catalogRepository.getCatalog().fastest()
}
