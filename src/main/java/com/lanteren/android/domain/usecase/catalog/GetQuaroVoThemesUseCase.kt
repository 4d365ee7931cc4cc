package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetQuaroVoThemesUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    /**
     * The repository takes a non-null category id, so a null categoryId throws.
     */
    suspend fun getQuaroVoThemes(categoryId: String?) =
        catalogRepository.getQuaroVoThemes(categoryId!!)
}
