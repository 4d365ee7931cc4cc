package com.lanteren.android.domain.usecase.plp

import com.lanteren.android.domain.repository.SearchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class GetSearchPLPUseCase @Inject constructor(
    private val repository: SearchRepository,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    /**
     * The arguments are passed through unchanged. Only the VAT label flag is added, and it is read
     * from the cached app config on each search.
     */
    suspend operator fun invoke(
        query: String,
        brand: String,
        category: String,
        page: Int,
        sort: String
    ) = repository.searchProducts(
        query = query,
        brand = brand,
        category = category,
        page = page,
        sort = sort,
        vatIncludedLabel = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
    )
}
