package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetQuaroVoThemesUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    /**
     * A null categoryId is allowed and is handed unchanged to fetchSubcategory.
     */
    suspend fun getQuaroVoThemes(categoryId: String?) =
        catalogRepository.fetchSubcategory(categoryId)
}
