package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext

/**
 * A Data Source contract for providing [LegalConsentContext] informations.
 */
interface LegalConsentRepository {

    /**
     * Save the [LegalConsentContext] informations.
     */
    suspend fun saveLegalConsent(consentContext: LegalConsentContext): Result<Unit>

    suspend fun getLegalConsent(context: LegalConsentContext): Result<LegalConsent>
}
