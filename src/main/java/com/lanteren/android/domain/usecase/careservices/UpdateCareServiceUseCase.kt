/*
 * Applies a CareServiceUpdate to the care service with the given id through
 * CareServicesRepository, reading the app config on each call and passing it as the first
 * argument.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import javax.inject.Inject

class UpdateCareServiceUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val careServicesRepository: CareServicesRepository,
) {
    /**
     * The update is forwarded unchanged; if reading the config throws, the repository update never
     * runs.
     */
    suspend fun updateCareService(id: String, updateCareService: CareServiceUpdate) =
        careServicesRepository.updateCareService(
            requireCachedAppConfigUseCase.getAppConfig(),
            id,
            updateCareService
        )
}
