package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetCatalogStoreModeUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    /**
     * A null parentCategoryId is allowed and is passed unchanged to fetchCategory.
     */
    suspend fun getStoreMode(parentCategoryId: String?) =
        catalogRepository.fetchCategory(parentCategoryId)
}
