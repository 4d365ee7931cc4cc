/*
 * Fetches listing data for a list of SKU ids from the catalog repository, with active set from the
 * app config's product VAT-included label flag.
 */
package com.lanteren.android.domain.usecase.plp

import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import java.util.ArrayList
import javax.inject.Inject

class GetSkusPLPUseCase @Inject constructor(
    private val repository: CatalogRepository,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    /**
     * The config is read on each call, not when the use case is built.
     */
    suspend operator fun invoke(ids: ArrayList<String>) = repository.getPLPBySkus(
        skuIds = ids,
        active = requireCachedAppConfigUseCase.getAppConfig().displayVatIncludedLabel.product
    )
}
