package com.lanteren.android.domain.usecase.legal

import com.lanteren.android.domain.repository.LegalConsentRepository
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext

import javax.inject.Inject

class GetLegalConsentUseCase @Inject constructor(
    private val legalConsentRepository: LegalConsentRepository,
) {

    /**
     * Passes the consent context to the repository's save call and returns whatever that call
     * returns.
     */
    suspend fun run(context: LegalConsentContext) = legalConsentRepository.saveLegalConsent(context)

}
