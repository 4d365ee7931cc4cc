/*
 * Fetches the size guide for a named catalog from the catalog repository, using the cached app
 * config, unless the caller asks to skip it.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class GetSizeGuideUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val catalogRepository: CatalogRepository
) {
    suspend fun getSizeGuide(sizeGuideCatalog: String, ignoreSizeGuide: Boolean) = when {
        // Skipping succeeds with a null guide, so neither the config lookup nor the repository
        // call runs.
        ignoreSizeGuide -> Result.success(null)
        else -> catalogRepository.getSizeGuide(requireCachedAppConfigUseCase.getAppConfig(), sizeGuideCatalog)
    }
}
