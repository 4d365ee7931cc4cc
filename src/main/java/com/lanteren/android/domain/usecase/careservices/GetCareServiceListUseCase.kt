/*
 * Fetches the care service list from CareServicesRepository, supplying the app config read from
 * requireCachedAppConfigUseCase on each call.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class GetCareServiceListUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val careServicesRepository: CareServicesRepository,
) {
    /**
     * The result is exactly what the repository returns; nothing is filtered or mapped here.
     */
    suspend fun getCareServiceList() =
        careServicesRepository.getCareServiceList(requireCachedAppConfigUseCase.getAppConfig())
}
