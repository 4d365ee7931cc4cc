package com.lanteren.android.domain.usecase.plp

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

/**
 * UseCase to fetch the category PLP page's products
 */
class GetCategoryPLPUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {

    /**
     * Request for the category PLP page.
     * @param categoryId        - The category to search for
     * @param fromRow           - the row to start from
     * @return a [Result] fetching the PLP Page
     */
    suspend fun getCategoryPlp(
        currency: String,
        categoryId: String,
        fromRow: Int,
        sortBy: String
    ) =
        catalogRepository.getPLP(
            currency,
            categoryId,
            fromRow,
            sortBy,
            requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
        )
}
