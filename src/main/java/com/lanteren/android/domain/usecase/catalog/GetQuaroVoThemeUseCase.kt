/*
 * Fetches one QuaroVo theme from the catalog repository, suspending, for a parent and sub category
 * within a store.
 */
package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

/**
 * Keeps no state of its own between calls.
 */
class GetQuaroVoThemeUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    /**
     * All three pass unchanged to getQuaroVoTheme.
     */
    suspend fun getQuaroVoTheme(parentCategoryId: String, subCategoryId: String, storeId: Int) =
        catalogRepository.getQuaroVoTheme(parentCategoryId, subCategoryId, storeId)
}
