/*
 * Cancels a care service by id with a reason text, through the care services BFF repository.
 */
package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.CareServicesBffRepository
import javax.inject.Inject

class CancelCareServiceBffUseCase @Inject constructor(private val repository: CareServicesBffRepository) {
    /**
     * Neither the id nor the reason is checked here for being empty.
     */
    suspend fun run(careServiceId: String, reason: String) = repository.cancelCareService(careServiceId, reason)
}
