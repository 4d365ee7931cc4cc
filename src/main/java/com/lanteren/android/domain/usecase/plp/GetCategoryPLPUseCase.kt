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
     * Request for one page of a category PLP.
     * @param categoryId        - The category (or filter key) to list
     * @param sortId            - the sort to apply, null for the default order
     * @param page              - the page to load, from 0
     * @param rmsCode           - the store code in store mode, else null
     * @return a [Result] fetching the PLP Page
     */
    suspend fun getCategoryPlp(
        categoryId: String,
        sortId: String?,
        page: Int,
        rmsCode: String?
    ) =
        catalogRepository.getCategoryPLP(
            categoryId,
            page,
            rmsCode,
            sortId,
            requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
        )
}
