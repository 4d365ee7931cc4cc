package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetCatalogStoreModeUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    /**
     * The repository takes a non-null store id, so a null parentCategoryId throws.
     */
    suspend fun getStoreMode(parentCategoryId: String?) =
        catalogRepository.getStoreModeCatalog(parentCategoryId!!)
}
