/*
 * Sends a new address for the care service with the given id to CareServicesBffRepository, with no
 * app config involved.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesBffRepository
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress
import javax.inject.Inject

class UpdateCareServiceAddressBffUseCase @Inject constructor(
    private val repository: CareServicesBffRepository
) {
    /**
     * Both arguments go to the repository unchanged, and the repository's result is returned as
     * is.
     */
    suspend fun updateCareServiceAddressBff(
        id : String, address : CareServiceAddress
    ) = repository.updateCareServiceAddress(id, address)
}
