package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.model.domain.model.privacy.Consent

import javax.inject.Inject

/**
 * Get Consent For Customisation Tracker
 *
 * Gets the user consent value specifically for customisation tracker.
 *
 * @param consentRepository consent repository
 */
class GetConsentForCustomisationTrackerUseCase @Inject constructor(
    private val consentRepository: ConsentRepository
) {

    /**
     * Gets whether the user has consented to customisation tracking.
     *
     * Returns the value of the first customisation consent stored in the consent repository,
     * or false if there is none.
     *
     * @return true if the user has consented to customisation tracking, false otherwise.
     */
    fun isCustomisationTrackerConsented(): Boolean {
        // Only the first CustomisationConsent counts; later duplicates are ignored, and an empty list or
        // a null value gives false.
        return consentRepository.getConsents()
            .filterIsInstance<Consent.CustomisationConsent>()
            .firstOrNull()
            ?.value
            ?.toBoolean()
            ?: false
    }
}
