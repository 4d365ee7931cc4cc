/*
 * Runs a paged search listing query through the search repository, passing rmsCode as the locale
 * and the config's product VAT-label flag as infinityScrollFilterLabels.
 */
package com.lanteren.android.domain.usecase.plp

import com.lanteren.android.domain.repository.SearchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class GetSearchPLPUseCase @Inject constructor(
    private val repository: SearchRepository,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    /**
     * Null filters become an empty string, while a null sortId or rmsCode is passed on as null.
     */
    suspend fun searchPlp(
        query: String,
        filters: String?,
        sortId: String?,
        page: Int,
        rmsCode: String?
    ) = repository.getSearchPLP(
        query = query,
        filters = filters.orEmpty(),
        sort = sortId,
        page = page,
        locale = rmsCode,
        infinityScrollFilterLabels = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
    )
}
