/*
 * A thin wrapper that asks the legal consent repository for the consent tied to a given context
 * and returns the result unchanged.
 */
package com.lanteren.android.domain.usecase.legal

import com.lanteren.android.domain.repository.LegalConsentRepository
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext

import javax.inject.Inject

class GetLegalConsentUseCase @Inject constructor(
    private val legalConsentRepository: LegalConsentRepository,
) {

    /**
     * Fetches the consent the given context asks for.
     */
    suspend fun run(context: LegalConsentContext) = legalConsentRepository.getLegalConsent(context)

}
