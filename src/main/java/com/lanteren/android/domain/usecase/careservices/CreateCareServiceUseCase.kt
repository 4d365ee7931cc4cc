/*
 * Creates a care service through the non-BFF care services repository, pairing the caller's
 * parameters with the cached app configuration.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import javax.inject.Inject

class CreateCareServiceUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val careServicesRepository: CareServicesRepository,
) {
    /**
     * The app config is read first as an argument, so if getAppConfig throws, createCareService is
     * never called.
     */
    suspend fun run(param: CreateCareServiceParam) = careServicesRepository.createCareService(
        requireCachedAppConfigUseCase.getAppConfig(),
        param
    )
}
