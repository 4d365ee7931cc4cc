/*
 * Fetches one care service by id from CareServicesRepository, passing along the app config read
 * from requireCachedAppConfigUseCase on every call.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class GetCareServiceByIdUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val careServicesRepository: CareServicesRepository,
) {
    /**
     * The config is read before the repository call, so if that read throws, no lookup happens.
     */
    suspend fun getCareServiceById(id: String) =
        careServicesRepository.getCareServiceById(requireCachedAppConfigUseCase.getAppConfig(), id)
}
