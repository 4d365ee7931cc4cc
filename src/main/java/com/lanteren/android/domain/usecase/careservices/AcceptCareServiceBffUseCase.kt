/*
 * Accepts a care service, identified by its id, at a given address, through the care services BFF
 * repository.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import javax.inject.Inject

class AcceptCareServiceBffUseCase @Inject constructor(private val repository: CareServicesBffRepository) {
    /**
     * Both arguments go to the repository unchanged and in the same order.
     */
    suspend fun run(careServiceId: String, address: CareServiceAddress) = repository.acceptCareService(careServiceId, address)
}
