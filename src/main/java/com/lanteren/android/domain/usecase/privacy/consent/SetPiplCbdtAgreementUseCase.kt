package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import javax.inject.Inject

/**
 * Stores whether the user agreed to the PIPL cross-border data transfer.
 */
class SetPiplCbdtAgreementUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
) {
    suspend fun run(agreed: Boolean) = consentRepository.setPiplCbdtAgreement(agreed)
}
