/*
 * Confirms an address change for a care service by sending both the old and the new address to the
 * BFF repository.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import javax.inject.Inject

class ConfirmCareServiceAddressBffUseCase @Inject constructor(private val repository: CareServicesBffRepository) {
    /**
     * The repository receives the addresses in the same old-then-new order as this method's
     * parameters.
     */
    suspend fun run(careServiceId: String, oldAddress: CareServiceAddress, newAddress: CareServiceAddress) = repository.confirmCareServiceAddresses(careServiceId, oldAddress, newAddress)
}
