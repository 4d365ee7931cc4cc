/*
 * Stores one consent through the consent repository, and callers invoke the use case instance
 * directly as a function.
 */
package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.model.domain.model.privacy.Consent

import javax.inject.Inject

/**
 * Update Consent For Customisation Tracker
 *
 * @param consentRepository consent repository
 */
class UpdateConsentForCustomisationTrackerUseCase @Inject constructor(
    private val consentRepository: ConsentRepository
) {
    /**
     * Accepts any Consent subtype, not just customisation consent, and returns whatever
     * saveConsent returns.
     */
    operator fun invoke(consent: Consent) = consentRepository.saveConsent(consent)
}
