package com.lanteren.android.domain.usecase.plp

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

/**
 * UseCase to fetch the exclusive PLP page's products
 */
class GetExclusivePLPUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val getSotTokenForTwistUserOrNullUseCase: GetSotTokenForTwistUserOrNullUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {

    /**
     * Request for the exclusive PLP page.
     * @param categoryId        - The category to search for
     * @param fromRow           - the row to start from
     * @return a [Result] fetching the PLP Page
     */
    suspend fun getExclusivePlp(categoryId: String, fromRow: Int) =
        catalogRepository.getExclusiveCategoryPLP(
            categoryId,
            fromRow,
            getSotTokenForTwistUserOrNullUseCase.run()?.value,
            requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
        )
}
