/*
 * Creates a care service from a single creation parameter object through the care services BFF
 * repository.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCreationParam
import javax.inject.Inject

class CreateCareServiceBffUseCase @Inject constructor(private val repository: CareServicesBffRepository) {
    /**
     * Nothing is checked or changed here, and the repository call's result is returned as is.
     */
    suspend fun run(param: CareServiceCreationParam) = repository.createCareService(param)
}
