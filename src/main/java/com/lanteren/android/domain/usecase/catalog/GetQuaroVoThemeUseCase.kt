package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetQuaroVoThemeUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    /**
     * Both category ids may be null, but storeId is required; all three pass unchanged to
     * fetchProductVariants.
     */
    suspend fun getQuaroVoTheme(parentCategoryId: String?, subCategoryId: String?, storeId: Int) =
        catalogRepository.fetchProductVariants(parentCategoryId, subCategoryId, storeId)
}
