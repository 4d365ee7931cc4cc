/*
 * Wraps the consent repository's suspending fetchConsents call and returns whatever it yields.
 */
package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

class GetPiplCbdtAgreementUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {

    /**
     * Must be called from a coroutine.
     */
    suspend fun run() =
        consentRepository.fetchConsents()
}
